/*
 * For message code 1024, takes the message's list as the fragment's categories and installs a
 * fresh CategoryListAdapter on the list view, replacing any earlier one. Other codes are ignored.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.prinetix.juhunpin.ui.adapter.CategoryListAdapter;

import java.util.List;

 class GoodsCategoryHandler extends Handler {
	final GoodsCategoryFragment goodsCategoryFragment;

	GoodsCategoryHandler(GoodsCategoryFragment fragment) {
		goodsCategoryFragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1024) {
			goodsCategoryFragment.categories = ((List) msg.obj);
			goodsCategoryFragment.adapter = new CategoryListAdapter(goodsCategoryFragment.getActivity(), goodsCategoryFragment.categories);
			goodsCategoryFragment.listView.setAdapter(goodsCategoryFragment.adapter);
		}
	}
}
