/*
 * Dispatches the address choice screen's messages. Message 1024 carries a parsed address page; its
 * list is appended to addresses and the adapter is notified. Message 1025 triggers a reload of
 * page "1".
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.prinetix.juhunpin.model.Address;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;

import java.util.List;

/**
 *
 * @see ChoiceAdrsActivity
 *
 */
class ChoiceAdrsHandler extends Handler {
    final ChoiceAdrsActivity activity;

    ChoiceAdrsHandler(ChoiceAdrsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1024) {
            activity.addressLoader = (BaseResponse<PageResult2<List<Address>>>) msg.obj;
            List<Address> arr = activity.addressLoader.getData().getArrList();
            // Appends and never replaces. Clearing for a fresh first page is done in
            // ChoiceAdrsListRequest when its mode is "1".
            activity.addresses.addAll(arr);
            activity.adapter.notifyDataSetChanged();
        }
        if (msg.what == 1025) {
            activity.loadAddresses("1");
        }
    }
}
