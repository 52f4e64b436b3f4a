/*
 * Receives message 1024 carrying a ShopDetail and stores it on the activity. It then builds a new
 * grid adapter over that shop's goods with the "store_detail" tag and sets it on the goods grid.
 * Other message codes are ignored.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.prinetix.juhunpin.model.ShopDetail;
import com.prinetix.juhunpin.ui.adapter.GoodsGridAdapter2;

class BurstDetailHandler extends Handler {
    final BurstDetailActivity activity;

    BurstDetailHandler(BurstDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1024:
                activity.shopDetail = (ShopDetail) msg.obj;
                activity.goodsAdapter = new GoodsGridAdapter2(
                        activity, activity.shopDetail.getShopGoods(),
                        "store_detail");
                activity.goodsGrid.setAdapter(activity.goodsAdapter);
                break;
        }
    }
}
