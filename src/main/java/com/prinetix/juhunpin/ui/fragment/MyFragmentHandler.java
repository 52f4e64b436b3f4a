package com.prinetix.juhunpin.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.model.Article2;
import com.prinetix.juhunpin.model.GoodsItem;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.model.UserInfo2;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.List;

/**
 * Result dispatch: 1024 carries the profile, 1025 a page of favourite goods, 1026 a page of
 * favourite articles.
 */
@SuppressWarnings("unchecked")
class MyFragmentHandler extends Handler {

	final MyFragment fragment;

	MyFragmentHandler(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1024) {
			// The stored user is replaced, so the profile screen opens with the current values.
			AppPrefs.saveUser(this.fragment.userInfo);
			UserInfo2 user = this.fragment.userInfo.getData();
			this.fragment.nickNameText.setText(user.getNickName());
			ApiRequest.loadImage(user.getUserPicture(), this.fragment.headImage);
		}
		if (msg.what == 1025) {
			this.fragment.goodsList.addAll(((PageResult2<List<GoodsItem>>) msg.obj).getArrList());
			this.fragment.goodsAdapter.notifyDataSetChanged();
		}
		if (msg.what == 1026) {
			this.fragment.articleList.addAll(((PageResult2<List<Article2>>) msg.obj).getArrList());
			this.fragment.articleAdapter.notifyDataSetChanged();
		}
	}
}
