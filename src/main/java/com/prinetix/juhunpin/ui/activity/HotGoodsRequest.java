/*
 * Loads one page of hot goods for HotGoodsActivity. A code of 0 parses the page, stores its item
 * list and posts it to the activity handler as message 1024 for appending. A non-zero code or a
 * network failure steps pageNumber back and toasts a message.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

class HotGoodsRequest extends ApiRequest {
    private final HotGoodsActivity activity;

    HotGoodsRequest(HotGoodsActivity activity, Map<String, String> postParams, String url) {
        super(postParams, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            Type type = new PagedWuliuListTypeToken(this).getType();
            BaseResponse baseResponse = new Gson().fromJson(getResponse().toString(), type);
            // The cast expects the data to be a PageResult2 whose array list holds the goods.
            activity.goodsBeans = (List) ((PageResult2) baseResponse.getData()).getArrList();
            Message message = new Message();
            message.obj = activity.goodsBeans;
            message.what = 1024;
            activity.handler.sendMessage(message);
        } else {
            // A failed page is undone by one step but never below 1. A failure at page 3 leaves 2,
            // and a failure at page 1 leaves 1.
            if (activity.pageNumber > 1) {
                activity.pageNumber--;
            }
            Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT).show();
        }
        // onRefreshComplete is called after every outcome: success, server error or network failure.
        activity.goodsList.onRefreshComplete();
    }

    @Override
    public void onError(VolleyError error) {
        if (activity.pageNumber > 1) {
            activity.pageNumber--;
        }
        activity.goodsList.onRefreshComplete();
        Toast.makeText(activity, error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
