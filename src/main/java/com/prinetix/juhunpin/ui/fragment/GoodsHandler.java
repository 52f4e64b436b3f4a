/*
 * Applies a loaded goods page to FavorGoodsFragment; message 1024 carries the page itself, not the
 * full response. A page shorter than ten items marks the end: the footer is shown with its spinner
 * hidden and the all-loaded text. The items are then appended to goods, the category icon is
 * loaded into the header image, and the adapter is notified.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prinetix.juhunpin.model.GoodsItem;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.List;

class GoodsHandler extends Handler {
    private final FavorGoodsFragment fragment;

    GoodsHandler(FavorGoodsFragment favorGoodsFragment) {
        this.fragment = favorGoodsFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 数据加载完成
            case 1024:
                fragment.result = (PageResult2<List<GoodsItem>>) msg.obj;
                // Ten matches the page_number that loadGoods sends; a page of 7 items means there
                // is no further page.
                if (((List<GoodsItem>) fragment.result.getArrList()).size() < 10) {
                    fragment.footerView.setVisibility(View.VISIBLE);
                    fragment.footerProgress.setVisibility(View.INVISIBLE);
                    fragment.footerText.setText("已加载全部内容");
                }
                fragment.goods.addAll(fragment.result.getArrList());
                ApiRequest.loadImage(fragment.getActivity(), fragment.result.getCatIcon(),
                        fragment.topImage);
                fragment.adapter.notifyDataSetChanged();
                break;
        }
    }
}
