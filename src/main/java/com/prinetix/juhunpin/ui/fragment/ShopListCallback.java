/*
 * Handles the goods list request of MyFragment. Only a zero code is acted on: the body is parsed
 * into a paged GoodsItem response, the fragment's goodsList is cleared, and the page data is
 * posted as message 1025. Other codes and network errors leave the fragment unchanged, including
 * its loading state.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.os.Message;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.GoodsItem;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

class ShopListCallback extends ApiRequest {
    final MyFragment owner;

    ShopListCallback(MyFragment fragment, Map<String, String> params, String url) {
        super(params,url);
        this.owner = fragment;
    }

    @Override
    public void onSuccess() {
        switch (getCode()) {
            case 0:
                Type type = new ShopListTypeToken(this).getType();
                BaseResponse< PageResult2<List<GoodsItem>>> response = (BaseResponse<PageResult2<List<GoodsItem>>>) new Gson().fromJson(getResponse().toString(), type);
                owner.goodsList.clear();
                Message message = new Message();
                // Only the data part of the response is posted, not the wrapper with its code.
                message.obj = response.getData();
                message.what = 1025;
                owner.handler.sendMessage(message);
        }
    }

    @Override
    public void onError(VolleyError error) {
    }
}
