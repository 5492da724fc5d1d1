/*
 * Builds the player overlay by inflating its layout into itself and wiring two buttons. The play
 * button toggles the VideoView, and showPlayState then rewrites the label from the VideoView's
 * real state. The full-screen button reads the screen orientation to choose a direction. Entering
 * enlarges the VideoView's parent box to match its parent and hides the status bar; leaving forces
 * portrait, restores the box to course_video_height and shows the status bar again. setAnchorView
 * clears older overlays first, so each anchor parent holds only one controller.
 */
package com.solvino.cpa.module.VideoPlay;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvino.cpa.R;
import com.solvino.cpa.module.video.VideoActivity;
import com.solvino.cpa.util.CommonUtil;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

/**
 * Player overlay of VideoActivity: title, jelly count, loading notice, play/pause and full screen.
 * enterFullScreen() is called while landscape; exitFullScreen() also goes back to portrait.
 */
public class CustomMediaController extends MediaController {
    private final VideoView videoView;
    private final LinearLayout llNextVideo;
    private final VideoActivity activity;
    private final TextView tvTitle;
    private final TextView tvJelly;
    private final TextView tvSoonCourse;
    private final TextView tvPlay;
    private final View llLoading;

    /**
     * Every findViewById below searches the layout inflated into this view, and the jelly count
     * starts from CommonUtil.getCoinCount.
     */
    public CustomMediaController(Context context, VideoView videoView, LinearLayout llNextVideo, VideoActivity activity, MediaPlayer mediaPlayer) {
        super(context);
        this.videoView = videoView;
        this.llNextVideo = llNextVideo;
        this.activity = activity;
        View.inflate(context, R.layout.layout_media_controller, this);
        tvTitle = (TextView) findViewById(R.id.tv_video_title);
        tvJelly = (TextView) findViewById(R.id.tv_jelly_count);
        tvSoonCourse = (TextView) findViewById(R.id.tv_soon_course);
        tvPlay = (TextView) findViewById(R.id.tv_play);
        llLoading = findViewById(R.id.ll_loading);
        setJellyCount(CommonUtil.getCoinCount(context));
        tvPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle follows the VideoView's current state, and the label is refreshed
                // afterwards so it reads 暂停 while playing and 播放 while paused.
                if (CustomMediaController.this.videoView.isPlaying()) {
                    CustomMediaController.this.videoView.pause();
                } else {
                    CustomMediaController.this.videoView.start();
                }
                showPlayState();
            }
        });
        findViewById(R.id.tv_full_screen).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Landscape is taken to mean full screen is already on, so the tap leaves it;
                // otherwise landscape is requested first and the box is enlarged at once.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    exitFullScreen();
                } else {
                    CustomMediaController.this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    enterFullScreen();
                }
            }
        });
    }

    // 每次播放都新建控制层，先移除旧的
    @Override
    public void setAnchorView(View anchor) {
        // The anchor must already sit inside a ViewGroup. The loop walks backwards so that
        // removeViewAt does not shift indexes it has yet to check: with controllers at 1 and 3,
        // index 3 goes first and index 1 is still valid. Any CustomMediaController there,
        // including this one, is removed before super attaches.
        ViewGroup parent = (ViewGroup) anchor.getParent();
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            if (parent.getChildAt(i) instanceof CustomMediaController) {
                parent.removeViewAt(i);
            }
        }
        super.setAnchorView(anchor);
    }

    /**
     * The player passed in is not kept; only the play/pause label is refreshed from the VideoView.
     */
    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        showPlayState();
    }

    public void showLoading() {
        llLoading.setVisibility(VISIBLE);
    }

    /**
     * The label is resynced because playback may have started or stopped while the loading notice
     * was shown.
     */
    public void hideLoading() {
        llLoading.setVisibility(GONE);
        showPlayState();
    }

    public void setSoonCourse(String name) {
        tvSoonCourse.setText("即将播放：" + name);
    }

    public void setJellyCount(int count) {
        tvJelly.setText("果冻 " + count);
    }

    public void setVideoName(String name) {
        tvTitle.setText(name);
    }

    /**
     * This only resizes the box and hides the status bar. Orientation must already be landscape,
     * which the full-screen button requests just before calling here.
     */
    public void enterFullScreen() {
        setBoxHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Undoes enterFullScreen and also forces portrait, so calling it on its own rotates the screen
     * back.
     */
    public void exitFullScreen() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setBoxHeight(getResources().getDimensionPixelSize(R.dimen.course_video_height));
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The next-video panel is hidden before the activity switches videos, so it does not stay over
     * the new one.
     */
    public void playNextVideo() {
        llNextVideo.setVisibility(INVISIBLE);
        activity.playNextVideo();
    }

    /**
     * This resizes the VideoView's parent, not the VideoView itself. setLayoutParams is needed so
     * the new height triggers a relayout.
     */
    private void setBoxHeight(int height) {
        View box = (View) videoView.getParent();
        ViewGroup.LayoutParams lp = box.getLayoutParams();
        lp.height = height;
        box.setLayoutParams(lp);
    }

    private void showPlayState() {
        tvPlay.setText(videoView.isPlaying() ? "暂停" : "播放");
    }
}
