// Stand-in for the GenSee SDK's live player: a join with a live id succeeds; public chat comes back to the chat view.
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.entity.InitParam;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSImplChatView;
import com.gensee.view.GSVideoView;

public class Player {
    public static final int JOIN_OK = 6;
    public static final int LEAVE_NORMAL = 0;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnPlayListener listener;
    private InitParam param;
    private GSImplChatView chatView;
    private boolean joined;

    public void join(Context context, final InitParam param, final OnPlayListener listener) {
        this.param = param;
        this.listener = listener;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(param.getLiveId())) {
                    listener.onErr(-1);
                } else {
                    joined = true;
                    listener.onJoin(JOIN_OK);
                }
            }
        });
    }

    public boolean chatToPublic(final String text) {
        if (!joined) return false;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (chatView != null) chatView.onChatMessage(param.getNickName(), text);
            }
        });
        return true;
    }

    public void leave() {
        if (!joined) return;
        joined = false;
        final OnPlayListener l = listener;
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onLeave(LEAVE_NORMAL);
            }
        });
    }

    public void release(Context context) {
        joined = false;
        listener = null;
        chatView = null;
    }

    public void setGSChatView(GSImplChatView view) {
        chatView = view;
        if (view != null) view.setPlayer(this);
    }

    /**
     * Ignored in this stub; the SDK draws the live documents into the view.
     */
    public void setGSDocViewGx(GSDocViewGx view) {
    }

    /**
     * Ignored in this stub; the SDK renders the live video into the view.
     */
    public void setGSVideoView(GSVideoView view) {
    }
}
