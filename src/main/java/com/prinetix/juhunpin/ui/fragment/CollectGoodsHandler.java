/*
 * For message code 1024, stores the parsed response on the fragment, appends its page of items to
 * goods and notifies the adapter. Other codes are ignored.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;

import java.util.Collection;

 class CollectGoodsHandler extends Handler{
	final CollectGoodsFragment fragment;

	CollectGoodsHandler(CollectGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1024) {
			fragment.response = ((BaseResponse) msg.obj);
			fragment.goods.addAll((Collection) ((PageResult2) fragment.response
					.getData()).getArrList());
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
