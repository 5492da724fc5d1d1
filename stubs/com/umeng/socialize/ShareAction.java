// Stand-in for Umeng share's share sheet: shares the media to the first listed platform and reports the result.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA[] platforms = {};
    private UMWeb media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb media) { this.media = media; return this; }
    public ShareAction setDisplayList(SHARE_MEDIA... platforms) { this.platforms = platforms; return this; }
    public ShareAction setCallback(UMShareListener listener) { this.listener = listener; return this; }

    public void open() {
        if (platforms.length == 0 || listener == null) return;
        final SHARE_MEDIA p = platforms[0];
        final UMShareListener l = listener;
        final boolean ok = media != null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onStart(p);
                if (ok) l.onResult(p);
                else l.onError(p, new IllegalStateException("nothing to share"));
            }
        });
    }
}
