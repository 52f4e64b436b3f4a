/*
 * Applies a BrandGoods page posted with what 1024: it loads the brand thumbnail into the top image
 * and appends the page's goods to the grid.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.prinetix.juhunpin.model.BrandGoods;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Collection;

class SaleGoodsHandler extends Handler{
    final SaleGoodsActivity activity;
    SaleGoodsHandler(SaleGoodsActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1024) {
            activity.shop =
                    (BrandGoods) msg.obj;
            ApiRequest.loadImage(activity.shop.getBrandThumb(), activity.topImage);
            // Goods are appended, so successive pages build up in the grid; the existing adapter
            // is only notified, not rebuilt.
            activity.goodsList.addAll((Collection) activity.shop.getShopGoods().getArrList());
            activity.goodsAdapter.notifyDataSetChanged();
        }
    }
}
