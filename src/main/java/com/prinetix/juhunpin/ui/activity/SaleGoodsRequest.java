/*
 * Network callback that loads one page of brand goods for the sale-goods screen. A zero code
 * parses the reply as BaseResponse<BrandGoods> and posts the data to activity.handler with what
 * 1024. A failure code or a Volley error rolls the page counter back one step and shows a toast.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.BrandGoods;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class SaleGoodsRequest extends ApiRequest{
    final SaleGoodsActivity activity;
    SaleGoodsRequest(SaleGoodsActivity activity,Map<String,String> params,
               String requestTag){
        super(params,requestTag);
        this.activity = activity;
    }
    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            Type type = new SaleGoodsTypeToken(this).getType();
            Gson gson = new Gson();
            BaseResponse<BrandGoods> data =
                    gson.fromJson(getResponse().toString(), type);
            // shop is set here and set again by the handler from msg.obj, both times to the same
            // object.
            activity.shop = data.getData();
            Message msg = new Message();
            msg.obj = activity.shop;
            msg.what = 1024;
            activity.handler.sendMessage(msg);

        } else {
            // This rolls back a page number only when it is above 1: a failure at page 3 leaves it
            // at 2, while page 1 stays at 1.
            if (activity.page > 1) {
                activity.page--;
            }
            Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT).show();
        }
        // onRefreshComplete() on the pull-to-refresh grid runs on success, failure code and network error alike.
        activity.pullRefreshGrid.onRefreshComplete();
    }
    @Override
    public void onError(VolleyError volleyError) {
        if (activity.page > 1) {
            activity.page--;
        }
        activity.pullRefreshGrid.onRefreshComplete();
        Toast.makeText(activity, volleyError.getMessage() == null ? "请求失败" : volleyError.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
