/*
 * Main-thread handler that reacts to message 1024: it stores the response on the activity, appends
 * its data list to the activity's bank list and tells the adapter to redraw. Other message codes
 * are ignored.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.prinetix.juhunpin.model.BaseResponse;

import java.util.List;

class BankListHandler extends Handler {

	final BankListActivity activity;

	BankListHandler(BankListActivity activity) {
		this.activity = activity;
	}
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1024) {
			this.activity.response = (BaseResponse) msg.obj;
			List lists = (List) this.activity.response.getData();
			this.activity.banks.addAll(lists);
			this.activity.adapter.notifyDataSetChanged();
		}
	}
}
