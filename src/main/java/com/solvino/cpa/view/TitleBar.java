/*
 * Title bar that inflates a fixed layout with a left image, a center title and icon, and a right
 * text and image, then adds it at full width and the height of the dp_50 dimension. Clicks on four
 * of those views are routed by id to a TitleBarListener when one is set. Callers reach the child
 * views through getters to change their text, images or visibility. A ListState records whether a
 * list is open and starts closed.
 */
package com.solvino.cpa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.solvino.cpa.R;

public class TitleBar extends LinearLayout implements View.OnClickListener {

	private RelativeLayout rootLayout;
	private ImageView leftImage;

	private LinearLayout centerContainer;
	private TextView centerTitle;
	private ImageView centerIcon;

	private TextView rightText;
	private ImageView rightImage;
	private ImageView rightImagePoint;

	private TitleBarListener listener;

	/**
	 * Set to LIST_CLOSED in init; isListOpen reports whether it equals LIST_OPEN.
	 */
	private ListState state;
	public boolean isListOpen() {
		return state == ListState.LIST_OPEN;
	}

    //子视图点击监听器
    public static interface TitleBarListener {
		public void onCenterTitleClick();

        public void onLeftImageClick();

		public void onRightTextClick();

		public void onRightImageClick();
    }

	public static enum ListState {
		LIST_OPEN, // 列表打开
		LIST_CLOSED // 列表收起
	}

	public TitleBar(Context context) {
		super(context);
		init(context);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Views are bound before addView so every field is set before attaching. The explicit
	 * LayoutParams size the inflated root, which was inflated with no parent.
	 */
	private void init(Context context){
		setGravity(Gravity.CENTER);
		setOrientation(HORIZONTAL);

		View view = inflate(context, R.layout.layout_title_bar, null);
		int height = getResources().getDimensionPixelSize(R.dimen.dp_50);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
		bindViews(view);
		bindClickListeners();

		addView(view,layoutParams);

		state = ListState.LIST_CLOSED;
	}

	private void bindViews(View view){
		rootLayout = (RelativeLayout) view.findViewById(R.id._ll_title_bar_root);
		leftImage = (ImageView) view.findViewById(R.id._iv_left_image);

		centerContainer = (LinearLayout) view.findViewById(R.id._ll_center_common_title);
		centerTitle = (TextView) view.findViewById(R.id._tv_center_title);
		centerIcon = (ImageView) view.findViewById(R.id._iv_center_icon);

		rightText = (TextView) view.findViewById(R.id._tv_right_text);
		rightImage = (ImageView) view.findViewById(R.id._iv_right_image);
		rightImagePoint = (ImageView) view.findViewById(R.id._iv_right_image_point);
	}

	private void bindClickListeners(){
		centerContainer.setOnClickListener(this);
		leftImage.setOnClickListener(this);
		rightText.setOnClickListener(this);
		rightImage.setOnClickListener(this);
	}

	/**
	 * VdsAgent records the click first; dispatch happens only when listener is non-null, and ids
	 * other than the four bound views are ignored.
	 */
	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
        if (listener != null) {
            switch (view.getId()) {
                case R.id._ll_center_common_title:
					listener.onCenterTitleClick();
                    break;
                case R.id._iv_left_image:
					listener.onLeftImageClick();
                    break;
                case R.id._tv_right_text:
					listener.onRightTextClick();
                    break;
                case R.id._iv_right_image:
					listener.onRightImageClick();
                    break;
            }

        }
	}

	/**
	 * These getters return the live child views, so changes made to them show directly in the bar.
	 */
	public TextView get_tv_center_title() {
		return centerTitle;
	}



	public ImageView get_iv_left_image() {
		return leftImage;
	}

	public TextView get_tv_right_text() {
		return rightText;
	}

	public ImageView get_iv_right_image() {
		return rightImage;
	}

	public RelativeLayout get_ll_title_bar_root() {
		return rootLayout;
	}
	/**
	 * The point image is exposed but has no click listener, so taps on it reach no callback.
	 */
	public ImageView get_iv_right_image_point() {
		return rightImagePoint;
	}

}
