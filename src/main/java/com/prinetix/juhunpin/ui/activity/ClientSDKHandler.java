/*
 * Handles the payment screen's messages. Message 1024 carries a payment string, which is stored as
 * sourceText and passed to Pingpp.createPayment. Message 1025 carries BaseResponse<OrderCoupons>;
 * its coupon count and order amounts fill the summary views.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.OrderCoupons;
import com.pingplusplus.android.Pingpp;

/**
 *
 * @see ClientSDKActivity
 *
 */
class ClientSDKHandler extends Handler {
    final ClientSDKActivity activity;

    ClientSDKHandler(ClientSDKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1024) {
            activity.sourceText = (String) msg.obj;
            Pingpp.createPayment(activity, activity.sourceText);
        }
        if (msg.what == 1025) {
            activity.orderLoader = (BaseResponse<OrderCoupons>) msg.obj;
            activity.couponsCountView.setText(String.valueOf(activity.orderLoader.getData().getCoupons().getCount()) + "张");
            activity.allMoneyView.setText("￥" + activity.orderLoader.getData().getOrder().getGoodsAmount());
            activity.shipMoneyView.setText("￥" + activity.orderLoader.getData().getOrder().getShippingFee());
            // The coupon discount always starts at ￥0.00. The real pay view shows the server's
            // order amount, not a total computed on the device.
            activity.couponMoneyView.setText("￥0.00");
            activity.realPayView.setText("￥" + activity.orderLoader.getData().getOrder().getOrderAmount());
        }
    }
}
