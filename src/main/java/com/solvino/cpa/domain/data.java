/*
 * Models a JSON reply whose shape is shown by the sample string in data_: a status s, a message m,
 * and a data array whose entries each map to one DataBean. Fields are named exactly as the JSON
 * keys, so a mapper that matches keys to field names can fill them without extra configuration.
 * The top-level key currServerDate has no field here, so its value is dropped when a reply is
 * mapped onto this class.
 */
package com.solvino.cpa.domain;

import java.util.List;

public class data {

    /**
     * s : 1
     * data : [{"duration":955,"isLastWatchRecord":0,"videoName":"第1章 （1）公司战略的定义","success":0,"avgAppraiseScore":"4.9","activityStatus":3,"progress":0,"videoId":57433,"lastWarchRecord":null,"moduleId":8303},{"duration":1296,"isLastWatchRecord":0,"videoName":"第1章 （2）公司的使命、目标与公司战略的功能","success":0,"avgAppraiseScore":"2.1","activityStatus":3,"progress":0,"videoId":57435,"lastWarchRecord":null,"moduleId":8303},{"duration":568,"isLastWatchRecord":0,"videoName":"第1章 （3）公司战略的层次","success":0,"avgAppraiseScore":"3.0","activityStatus":3,"progress":0,"videoId":57437,"lastWarchRecord":null,"moduleId":8303},{"duration":937,"isLastWatchRecord":0,"videoName":"第1章 （4）战略管理过程","success":0,"avgAppraiseScore":"3.7","activityStatus":3,"progress":0,"videoId":57439,"lastWarchRecord":null,"moduleId":8303},{"duration":1514,"isLastWatchRecord":0,"videoName":"第1章 （5）战略变革管理","success":0,"avgAppraiseScore":"3.2","activityStatus":3,"progress":0,"videoId":57441,"lastWarchRecord":null,"moduleId":8303}]
     * currServerDate : 1493382744287
     * m : ok
     */


    private int s;
    /**
     * One DataBean per element of the reply's data array; in the sample all five entries share
     * moduleId 8303 and have distinct videoId values.
     */
    private List<DataBean> data;
    private String m;

    public int getS() {
        return s;
    }

    public void setS(int s) {
        this.s = s;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so a mapper can create entries without an outer data instance; videoUrl
     * and keynoteTeacher appear in the data_ entries even though the Javadoc sample above leaves
     * them out.
     */
    public static class DataBean {
        /**
         * duration : 955
         * isLastWatchRecord : 0
         * videoName : 第1章 （1）公司战略的定义
         * success : 0
         * avgAppraiseScore : 4.9
         * activityStatus : 3
         * progress : 0
         * videoId : 57433
         * lastWarchRecord : null
         * moduleId : 8303
         */

        private int duration;
        /**
         * An int flag rather than a boolean, matching the 0 that the reply sends for this key.
         */
        private int isLastWatchRecord;
        private String videoUrl;
        private String videoName;
        private int success;
        /**
         * Declared double, while both samples write this value as a quoted string such as "4.9",
         * so the mapper in use has to convert numeric strings to numbers.
         */
        private double avgAppraiseScore;
        private int activityStatus;
        private int progress;
        private int videoId;
        /**
         * Typed Object because every sample sends null here, so this class fixes no shape for a
         * real record; callers must check and cast what they get.
         */
        private Object lastWarchRecord;
        private int moduleId;
        private String keynoteTeacher;

        /**
         * Whole number copied from the entry's duration key, for example 955 for the first sample
         * entry and 1514 for the fifth.
         */
        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getIsLastWatchRecord() {
            return isLastWatchRecord;
        }

        public void setIsLastWatchRecord(int isLastWatchRecord) {
            this.isLastWatchRecord = isLastWatchRecord;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public int getSuccess() {
            return success;
        }

        public void setSuccess(int success) {
            this.success = success;
        }

        public double getAvgAppraiseScore() {
            return avgAppraiseScore;
        }

        public void setAvgAppraiseScore(double avgAppraiseScore) {
            this.avgAppraiseScore = avgAppraiseScore;
        }

        public int getActivityStatus() {
            return activityStatus;
        }

        public void setActivityStatus(int activityStatus) {
            this.activityStatus = activityStatus;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public int getVideoId() {
            return videoId;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public Object getLastWarchRecord() {
            return lastWarchRecord;
        }

        public void setLastWarchRecord(Object lastWarchRecord) {
            this.lastWarchRecord = lastWarchRecord;
        }

        public int getModuleId() {
            return moduleId;
        }

        public void setModuleId(int moduleId) {
            this.moduleId = moduleId;
        }

        public String getKeynoteTeacher() {
            return keynoteTeacher;
        }

        public void setKeynoteTeacher(String keynoteTeacher) {
            this.keynoteTeacher = keynoteTeacher;
        }
    }
    /**
     * A sample reply in the format this class maps: five entries, each with duration, videoUrl,
     * videoName, avgAppraiseScore, videoId, moduleId, keynoteTeacher and status keys, followed by
     * currServerDate and m set to ok.
     */
    private String data_="{\"s\":1,\"data\":[{\"duration\":955,\"isLastWatchRecord\":0,\"videoUrl\":\"http://source.example/1704/HGVZCHLS/HGVZCHLS_phone/HGVZCHLS_phone.m3u8\",\"videoName\":\"第1章 （1）公司战略的定义\",\"success\":0,\"avgAppraiseScore\":\"4.9\",\"activityStatus\":3,\"progress\":0,\"videoId\":57433,\"lastWarchRecord\":null,\"moduleId\":8303,\"keynoteTeacher\":\"李明\"},{\"duration\":1296,\"isLastWatchRecord\":0,\"videoUrl\":\"http://source.example/1704/GERJTYHI/GERJTYHI_phone/GERJTYHI_phone.m3u8\",\"videoName\":\"第1章 （2）公司的使命、目标与公司战略的功能\",\"success\":0,\"avgAppraiseScore\":\"2.1\",\"activityStatus\":3,\"progress\":0,\"videoId\":57435,\"lastWarchRecord\":null,\"moduleId\":8303,\"keynoteTeacher\":\"李明\"},{\"duration\":568,\"isLastWatchRecord\":0,\"videoUrl\":\"http://source.example/1704/TPOLBMCV/TPOLBMCV_phone/TPOLBMCV_phone.m3u8\",\"videoName\":\"第1章 （3）公司战略的层次\",\"success\":0,\"avgAppraiseScore\":\"3.0\",\"activityStatus\":3,\"progress\":0,\"videoId\":57437,\"lastWarchRecord\":null,\"moduleId\":8303,\"keynoteTeacher\":\"李明\"},{\"duration\":937,\"isLastWatchRecord\":0,\"videoUrl\":\"http://source.example/1704/JGBEVUKR/JGBEVUKR_phone/JGBEVUKR_phone.m3u8\",\"videoName\":\"第1章 （4）战略管理过程\",\"success\":0,\"avgAppraiseScore\":\"3.7\",\"activityStatus\":3,\"progress\":0,\"videoId\":57439,\"lastWarchRecord\":null,\"moduleId\":8303,\"keynoteTeacher\":\"李明\"},{\"duration\":1514,\"isLastWatchRecord\":0,\"videoUrl\":\"http://source.example/1704/ZBRMDVIN/ZBRMDVIN_phone/ZBRMDVIN_phone.m3u8\",\"videoName\":\"第1章 （5）战略变革管理\",\"success\":0,\"avgAppraiseScore\":\"3.2\",\"activityStatus\":3,\"progress\":0,\"videoId\":57441,\"lastWarchRecord\":null,\"moduleId\":8303,\"keynoteTeacher\":\"李明\"}],\"currServerDate\":1493382744287,\"m\":\"ok\"}";

}
