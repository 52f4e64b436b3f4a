/*
 * Applies pages of hot goods posted by HotGoodsRequest as message 1024. The page is appended to
 * the shown list and the adapter is refreshed; other message codes are ignored.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class HotGoodsHandler extends Handler {
    private final HotGoodsActivity activity;

    HotGoodsHandler(HotGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1024) {
            activity.goodsBeans = (List)msg.obj;
            activity.goods.addAll(activity.goodsBeans);
            activity.goodsAdapter.notifyDataSetChanged();
        }
    }
}
