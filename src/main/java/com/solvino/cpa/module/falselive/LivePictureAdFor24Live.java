/*
 * Draws a picture advert from three strings that must be set before the view is built, because
 * onCreateView is the only place that reads them. A background picture is cropped to fill the
 * frame and a smaller picture is centred on top. Each picture loads through Glide only when its
 * address is non-empty. A tap anywhere on the frame opens WebActivity with the web address as the
 * url extra; when that address is empty, the tap does nothing.
 */
package com.solvino.cpa.module.falselive;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solvino.cpa.base.BaseFragment;
import com.solvino.cpa.module.me.WebActivity;

/**
 * Picture advert in the side panel: the large picture behind the small one; a tap opens the web page.
 */
public class LivePictureAdFor24Live extends BaseFragment {

    private String imageUrl, backgroundUrl, webUrl;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        ImageView background = new ImageView(getActivity());
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The background is added first so that the centred image, added second, draws above it.
        root.addView(background, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ImageView image = new ImageView(getActivity());
        root.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        if (!TextUtils.isEmpty(backgroundUrl)) Glide.with(this).load(backgroundUrl).into(background);
        if (!TextUtils.isEmpty(imageUrl)) Glide.with(this).load(imageUrl).into(image);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(webUrl)) {
                    startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", webUrl));
                }
            }
        });
        return root;
    }
}
