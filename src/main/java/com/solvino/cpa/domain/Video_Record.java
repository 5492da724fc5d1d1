/*
 * Cloud record, saved as the AVObject class Video_Record, that links a user pointer string, a
 * duration string and a Video. Each setter writes both the Java field and the AVObject data
 * through put. getVideo_pointer ignores its field and reads getAVObject("video_pointer"), casting
 * it to Video, so it returns whatever was put or fetched under that key.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

@AVClassName("Video_Record")
public class Video_Record extends AVObject {
        private String  user_pointer;
        private  String duration;
       private  Video video_pointer;

        public String getUser_pointer() {
                return user_pointer;
        }

        public void setUser_pointer(String user_pointer) {
                this.user_pointer = user_pointer;
                put("user_pointer",user_pointer);
        }

        public String getDuration() {
                return duration;
        }

        public void setDuration(String duration) {
                this.duration = duration;
                put("duration",duration);
        }

        public Video getVideo_pointer() {
                return (Video) getAVObject("video_pointer");
        }

        public void setVideo_pointer(Video video_pointer) {
                this.video_pointer = video_pointer;
                put("video_pointer",video_pointer);
        }
}
