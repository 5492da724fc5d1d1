// Stand-in for Umeng share's share sheet: hands the web link to the first listed platform as a send intent and reports the result.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] platforms = {};
    private UMWeb media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb media) { this.media = media; return this; }
    public ShareAction setDisplayList(SHARE_MEDIA... platforms) { this.platforms = platforms; return this; }
    public ShareAction setCallback(UMShareListener listener) { this.listener = listener; return this; }

    public void open() {
        if (platforms.length == 0 || listener == null) return;
        // Skips Umeng's share panel and uses only the first platform, reporting success without
        // waiting for the sharing app.
        final SHARE_MEDIA p = platforms[0];
        final UMShareListener l = listener;
        final boolean ok = media != null;
        if (ok) {
            activity.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, media.getTitle()).putExtra(Intent.EXTRA_TEXT, media.getUrl()));
        }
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
