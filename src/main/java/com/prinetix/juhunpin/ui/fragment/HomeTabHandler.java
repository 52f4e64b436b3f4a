/*
 * Main-thread handler for the home tab. Message 1024 carries the category response: it builds one
 * title per category, attaches a new pager adapter, shows the tab indicator and hides the loading
 * overlay. Message 1026 carries a token response, which is used to connect RongIM with an
 * UnreadCountCallback.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prinetix.juhunpin.model.CategoryItem;
import com.prinetix.juhunpin.model.LoginResult;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.ui.fragment.HomeTabFragment.HomeTabPagerAdapter;

import io.rong.imkit.RongIM;

import java.util.List;

@SuppressWarnings("unchecked")
class HomeTabHandler extends Handler {

	final HomeTabFragment fragment;

	HomeTabHandler(HomeTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1024) {
			this.fragment.categoryResult = (BaseResponse<List<CategoryItem>>) msg.obj;
			this.fragment.titles = new String[this.fragment.categoryResult.getData().size()];
			for( int i=0;i<this.fragment.categoryResult.getData().size();i++ ){
				this.fragment.titles[i] = this.fragment.categoryResult.getData().get(i).getCatName();
			}
			// The qualified new is needed because the adapter is an inner class of the fragment;
			// titles are filled first because getCount reads them.
			HomeTabPagerAdapter pagerAdapter = this.fragment. new HomeTabPagerAdapter(this.fragment.getActivity().getSupportFragmentManager());
			this.fragment.viewPager.setAdapter(pagerAdapter);
			this.fragment.indicator.setVisibility(View.VISIBLE);
			this.fragment.loadingLayout.setVisibility(View.GONE);
			// The indicator is bound after the adapter is set, so it can read the page count and
			// titles.
			this.fragment.indicator.setViewPager(this.fragment.viewPager);
		}
		if (msg.what == 1026) {
			this.fragment.tokenResult = (BaseResponse<LoginResult>) msg.obj;
			RongIM.connect(this.fragment.tokenResult.getData().getToken(), new UnreadCountCallback(this));
		}
	}
}
