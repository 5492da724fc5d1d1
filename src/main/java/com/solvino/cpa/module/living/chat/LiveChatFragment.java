/*
 * Hosts the chat view of a live session. onCreateView inflates the layout and binds impchatview,
 * and a caller holding a Player then passes it to either attach method, which registers that view
 * with the player. Both attach methods need onCreateView to have run first, because impchatview
 * stays null until binding.
 */
package com.solvino.cpa.module.living.chat;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gensee.entity.UserInfo;
import com.gensee.player.Player;
import com.gensee.view.GSImplChatView;
import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("ValidFragment")
public class LiveChatFragment extends BaseFragment {

	@Bind(R.id.impchatview)
	GSImplChatView impchatview;

	private String liveId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View parent = inflater.inflate(R.layout.fragment_live_chat, null);
		ButterKnife.bind(this, parent);
		return parent;
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		// Records an analytics event each time the listeners are set up.
		MobclickAgent.onEvent(getActivity(), "click45");
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void attachPlayerWithInfo(Player player, UserInfo user) {
		player.setGSChatView(impchatview);
	}

	public void attachPlayer(Player player) {
		player.setGSChatView(impchatview);
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}

	public void lazyLoad() {

	}

}
