// Stand-in for the GenSee SDK's VOD player: plays a recording of VodSite's file without media. It reports
// init with the recording's duration, caching, a position that advances with elapsed time and speed, and
// each chat line through onChat once play has passed its time (a seek skips the lines it jumps over).
package com.gensee.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class VODPlayer {
    public interface OnVodPlayListener {
        void onInit(int result, boolean haveVideo, int duration, List<DocInfo> docs);
        void onPlayStop();
        void onPlayPause();
        void onPlayResume();
        void onPosition(int position);
        void onVideoSize(int position, int width, int height);
        void onPageSize(int position, int width, int height);
        void onVideoStart();
        void onAudioLevel(int level);
        void onError(int code);
        void onSeek(int position);
        void onCaching(boolean caching);
        void onChat(List<ChatMsg> msgs);
        void onDocInfo(List<DocInfo> docs);
    }

    public static final int ERR_PLAY = 1;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnVodPlayListener listener;
    private int duration, position, chatFrom;
    private JSONArray chat;
    private long last;
    private boolean playing;
    private PlaySpeed speed = PlaySpeed.SPEED_NORMAL;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing || listener == null) return;
            advance();
            listener.onPosition(position);
            List<ChatMsg> passed = new ArrayList<>();
            for (int i = 0; chat != null && i < chat.length(); i++) {
                long time = chat.optJSONObject(i).optLong("time");
                if (time >= chatFrom && time < position) passed.add(new ChatMsg(chat.optJSONObject(i)));
            }
            chatFrom = position;
            if (!passed.isEmpty()) listener.onChat(passed);
            if (position >= duration) {
                playing = false;
                listener.onPlayStop();
            } else {
                main.postDelayed(this, 1000);
            }
        }
    };

    public void play(final String vodId, final OnVodPlayListener l, String unused, boolean unused2) {
        listener = l;
        main.post(new Runnable() {
            @Override
            public void run() {
                JSONObject recording = VodSite.recording(vodId);
                if (recording == null) {
                    l.onError(ERR_PLAY);
                    return;
                }
                duration = recording.optInt("duration");
                chat = recording.optJSONArray("chat");
                position = chatFrom = 0;
                // haveVideo is always true and the document list always empty here, whereas the
                // SDK reports what the recording holds.
                l.onInit(0, true, duration, new ArrayList<DocInfo>());
                l.onCaching(true);
                l.onCaching(false);
                l.onVideoStart();
                start();
            }
        });
    }

    private void advance() {
        long now = SystemClock.uptimeMillis();
        if (playing) position = Math.min(duration, position + (int) ((now - last) * speed.factor));
        last = now;
    }

    private void start() {
        last = SystemClock.uptimeMillis();
        playing = true;
        main.removeCallbacks(tick);
        main.postDelayed(tick, 1000);
    }

    private void halt() {
        advance();
        playing = false;
        main.removeCallbacks(tick);
    }

    public void pause() {
        if (!playing) return;
        halt();
        if (listener != null) listener.onPlayPause();
    }

    public void resume() {
        if (playing || listener == null || position >= duration) return;
        start();
        listener.onPlayResume();
    }

    public void stop() {
        halt();
        if (listener != null) listener.onPlayStop();
    }

    public void release() {
        halt();
        listener = null;
    }

    public void seekTo(int ms) {
        if (listener == null) return;
        advance();
        position = chatFrom = Math.max(0, Math.min(duration, ms));
        listener.onSeek(position);
    }

    public void setSpeed(PlaySpeed speed, OnTaskRet ret) {
        advance();
        this.speed = speed;
        if (ret != null) ret.onTaskRet(true, 0, null);
    }

    /**
     * Ignored in this stub; the SDK draws the recording's documents into the view.
     */
    public void setGSDocViewGx(GSDocViewGx view) {
    }

    /**
     * Ignored in this stub; the SDK renders the recording's video into the view.
     */
    public void setGSVideoView(GSVideoView view) {
    }
}
