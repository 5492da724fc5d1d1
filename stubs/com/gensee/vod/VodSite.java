// Stand-in for the GenSee SDK's VOD site: the recording's id is the given live id; no chat history is recorded.
package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;

import java.util.ArrayList;
import java.util.List;

public class VodSite {
    public interface OnVodListener {
        void onChatHistory(String vodId, List<ChatMsg> list, int pageIndex, boolean more);
        void onQaHistory(String vodId, List<QAMsg> list, int pageIndex, boolean more);
        void onVodErr(int code);
        void onVodObject(String vodId);
        void onVodDetail(VodObject vodObject);
    }

    public static final int ERR_PARAM = -1;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnVodListener listener;

    public VodSite(Context context) {
    }

    public void setVodListener(OnVodListener listener) {
        this.listener = listener;
    }

    public void getVodObject(final InitParam param) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (TextUtils.isEmpty(param.getLiveId())) {
                    listener.onVodErr(ERR_PARAM);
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
                if (listener != null) listener.onChatHistory(vodId, new ArrayList<ChatMsg>(), 1, false);
            }
        });
    }
}
