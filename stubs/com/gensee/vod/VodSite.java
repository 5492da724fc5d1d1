// Stand-in for the GenSee SDK's VOD site: serves the recordings of a local JSON file, no network.
package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Recordings file: system property "gensee.vod", else files/gensee-vod.json of the app; read on every
 * request, and with no file every vod id is unknown. Format, times in milliseconds from the start:
 * {"vodId":{"duration":5400000,"chat":[{"time":65000,"sender":"..","text":".."},..]},..}
 * A vod id in the file answers onVodObject with that id, which VODPlayer then plays; any other answers onVodErr.
 */
public class VodSite {
    public interface OnVodListener {
        void onChatHistory(String vodId, List<ChatMsg> list, int pageIndex, boolean more);
        void onQaHistory(String vodId, List<QAMsg> list, int pageIndex, boolean more);
        void onVodErr(int code);
        void onVodObject(String vodId);
        void onVodDetail(VodObject vodObject);
    }

    private static final int ERR_UNKNOWN_VOD = -1;
    private static File file;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnVodListener listener;

    public VodSite(Context context) {
        String path = System.getProperty("gensee.vod");
        file = path != null && !path.isEmpty() ? new File(path) : new File(context.getFilesDir(), "gensee-vod.json");
    }

    /** The recording of that id in the file, or null; the stand-in's VODPlayer reads it too. */
    public static JSONObject recording(String vodId) {
        if (file == null || vodId == null || !file.isFile()) return null;
        try {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).optJSONObject(vodId);
        } catch (Exception e) {
            Log.w("VodSite", "cannot read " + file, e);
            return null;
        }
    }

    public void setVodListener(OnVodListener listener) {
        this.listener = listener;
    }

    public void getVodObject(final InitParam param) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (recording(param.getLiveId()) == null) {
                    listener.onVodErr(ERR_UNKNOWN_VOD);
                } else {
                    listener.onVodObject(param.getLiveId());
                }
            }
        });
    }

    public void getChatHistory(final String vodId) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                JSONObject recording = recording(vodId);
                if (recording == null) {
                    listener.onVodErr(ERR_UNKNOWN_VOD);
                    return;
                }
                List<ChatMsg> lines = new ArrayList<>();
                JSONArray chat = recording.optJSONArray("chat");
                for (int i = 0; chat != null && i < chat.length(); i++) lines.add(new ChatMsg(chat.optJSONObject(i)));
                listener.onChatHistory(vodId, lines, 1, false);
            }
        });
    }
}
