/*
 * Adds coupons from either reply to the shared coupons list of MyCouponsActivity and refreshes its
 * adapter: 1024 carries a plain List from the list request, 1025 an OrderCoupons from the detail
 * request. Each response is also kept, in couponsResult or payOrderResult.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.OrderCoupons;

import java.util.List;

class MyCouponsHandler extends Handler {
    final MyCouponsActivity activity;

    MyCouponsHandler(MyCouponsActivity myCouponsActivity) {
        this.activity = myCouponsActivity;
    }

    @Override
    public void handleMessage(Message message) {
        List arrList;
        if (message.what == 1024) {
            this.activity.couponsResult = (BaseResponse) message.obj;
            arrList = (List) this.activity.couponsResult.getData();
            // Entries are appended; any reset is done by the request before posting, when its mode
            // is "1".
            this.activity.coupons.addAll(arrList);
            this.activity.adapter.notifyDataSetChanged();
        }
        // 1025 carries OrderCoupons, whose list is read through getCoupons().getCouponsList().
        if (message.what == 1025) {
            this.activity.payOrderResult = (BaseResponse) message.obj;
            arrList = ((OrderCoupons) this.activity.payOrderResult.getData()).getCoupons().getCouponsList();
            this.activity.coupons.addAll(arrList);
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
