/*
 * Fills LookWuliuActivity from a TrackingInfo that LookWuliuRequest posts as message 1024: it
 * hides the empty layout, loads the goods thumbnail, writes the item count, delivery status,
 * carrier, waybill number and phone, and installs a LogisticsAdapter over the tracking entries.
 * Other message codes are ignored.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prinetix.juhunpin.model.TrackingInfo;
import com.prinetix.juhunpin.ui.adapter.LogisticsAdapter;
import com.prinetix.juhunpin.utils.ApiRequest;

class LookWuliuHandler extends Handler {
    final LookWuliuActivity activity;

    LookWuliuHandler(LookWuliuActivity lookWuliuActivity) {
        this.activity = lookWuliuActivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1024) {
            this.activity.trackingInfo = (TrackingInfo) message.obj;
            this.activity.emptyLayout.setVisibility(View.GONE);
            ApiRequest.loadImage(this.activity.trackingInfo.getGoodsThumb(), this.activity.goodsImage);
            this.activity.goodsCountView.setText("共" + this.activity.trackingInfo.getGoodsNumber() + "件商品");
            // Status values "1", "2" and "3" each pick their own label; any other value, such as
            // "0" or "4", gets the last label, and a null status throws from equals.
            if (this.activity.trackingInfo.getDeliverystatus().equals("1")) {
                this.activity.statusView.setText("在途中");
            } else if (this.activity.trackingInfo.getDeliverystatus().equals("2")) {
                this.activity.statusView.setText("派件中");
            } else if (this.activity.trackingInfo.getDeliverystatus().equals("3")) {
                this.activity.statusView.setText("已签收");
            } else {
                this.activity.statusView.setText("派件失败");
            }
            this.activity.companyNameView.setText("承运来源：" + this.activity.trackingInfo.getExperss());
            this.activity.orderNumberView.setText("运单编号：" + this.activity.trackingInfo.getNumber());
            this.activity.companyPhoneView.setText(this.activity.trackingInfo.getTel());
            // A new adapter replaces the old one on each message, so a repeated load shows only
            // the latest list.
            this.activity.listView.setAdapter(new LogisticsAdapter(this.activity, this.activity.trackingInfo.getList()));
        }
    }
}
