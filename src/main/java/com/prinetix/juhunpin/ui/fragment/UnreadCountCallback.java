package com.prinetix.juhunpin.ui.fragment;

import android.view.View;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * Once the chat service is connected, marks the home tab as loaded (so onResume refreshes the
 * badge from then on) and shows the unread badge now. Rejected tokens and errors leave it hidden.
 */
class UnreadCountCallback extends RongIMClient.ConnectCallback {
	final HomeTabHandler handler;

	UnreadCountCallback(HomeTabHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onTokenIncorrect() {
	}

	@Override
	public void onSuccess(String userId) {
		handler.fragment.hasLoaded = true;
		boolean unread = RongIM.getInstance().getRongIMClient().getTotalUnreadCount() > 0;
		handler.fragment.cartCountText.setVisibility(unread ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onError(RongIMClient.ErrorCode errorCode) {
	}
}
