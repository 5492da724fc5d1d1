// Stand-in for Vitamio's VideoView: decodes nothing; reports prepared and buffering, tracks the position from
// elapsed time while playing and completes at the duration (10-40 min derived from the path).
package io.vov.vitamio.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends View {
    public static final int VIDEO_LAYOUT_ZOOM = 3;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final MediaPlayer player;
    private MediaPlayer.OnPreparedListener onPrepared;
    private MediaPlayer.OnInfoListener onInfo;
    private MediaPlayer.OnCompletionListener onCompletion;
    private MediaPlayer.OnSeekCompleteListener onSeekComplete;
    private boolean prepared, playing, startWanted;
    private long duration, position, startedAt;
    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            position = duration;
            playing = false;
            if (onCompletion != null) onCompletion.onCompletion(player);
        }
    };

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        player = new MediaPlayer(context);
    }

    public void setVideoPath(final String path) {
        main.removeCallbacksAndMessages(null);
        prepared = playing = startWanted = false;
        position = 0;
        main.post(new Runnable() {
            @Override
            public void run() {
                duration = durationOf(path);
                position = Math.min(position, duration);
                prepared = true;
                if (onPrepared != null) onPrepared.onPrepared(player);
                // Buffering start and end come back to back, and only when start was asked for
                // before preparing, while Vitamio reports them as the stream actually buffers.
                if (startWanted) {
                    start();
                    if (onInfo != null) onInfo.onInfo(player, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
                    if (onInfo != null) onInfo.onInfo(player, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
                }
            }
        });
    }

    private static long durationOf(String path) {
        return (10 + ((path == null ? 0 : path.hashCode()) & 0x7fffffff) % 31) * 60000L;
    }

    public void start() {
        if (!prepared) {
            startWanted = true;
            return;
        }
        if (playing || position >= duration) return;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        // Completion is a timer over the remaining time, unlike Vitamio, where the decoder ends
        // playback; at 120000 of 600000 ms it fires 480000 ms later.
        main.postDelayed(complete, duration - position);
    }

    public void pause() {
        startWanted = false;
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
        main.removeCallbacks(complete);
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        return playing ? Math.min(duration, position + SystemClock.uptimeMillis() - startedAt) : position;
    }

    public long getDuration() {
        return prepared ? duration : -1;
    }

    public void seekTo(long ms) {
        if (!prepared) {
            position = ms;
            return;
        }
        boolean was = playing;
        pause();
        position = Math.max(0, Math.min(duration, ms));
        if (was) start();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekComplete != null) onSeekComplete.onSeekComplete(player);
            }
        });
    }

    /**
     * Ignores the layout mode and ratio, unlike Vitamio, which resizes the picture to them.
     */
    public void setVideoLayout(int layout, float aspectRatio) {
        requestLayout();
    }

    public void setMediaController(MediaController controller) {
        controller.setAnchorView(this);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) { onPrepared = l; }
    public void setOnInfoListener(MediaPlayer.OnInfoListener l) { onInfo = l; }
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) { onCompletion = l; }
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) { onSeekComplete = l; }
}
