/*
 * Handles the coupon-list reply for MyCouponsActivity: code 0 parses BaseResponse<List<Coupon>>
 * and posts it as message 1024 for the handler to append; other codes show the server message.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class MyCouponsListRequest extends ApiRequest {
    final MyCouponsActivity activity;
    private final String mode;

    MyCouponsListRequest(MyCouponsActivity myCouponsActivity, Map map, String str, String str2) {
        super(map, str);
        this.activity = myCouponsActivity;
        this.mode = str2;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            Type type = new MyCouponsListTypeToken(this).getType();
            // In mode "1" the list is emptied just before parsing, so a first-page reply replaces
            // the coupons, while any other mode adds a further page.
            if (this.mode.equals("1")) {
                this.activity.coupons.clear();
            }
            BaseResponse baseResponse = (BaseResponse) new Gson().fromJson(getResponse().toString(), type);
            Message message = new Message();
            // The full BaseResponse is posted, not just the list; the handler reads getData
            // itself.
            message.obj = baseResponse;
            message.what = 1024;
            this.activity.handler.sendMessage(message);
        } else {
            Toast.makeText(this.activity, getMessage(), Toast.LENGTH_SHORT).show();
        }
        // onRefreshComplete() runs on success and failure; onError calls it too.
        this.activity.pullListView.onRefreshComplete();
        this.activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError volleyError) {
        // Errors leave the coupons list untouched; only the loading view, the toast and the
        // refresh state change.
        this.activity.loadingView.setVisibility(View.GONE);
        Toast.makeText(this.activity, volleyError.getMessage() == null ? "请求失败" : volleyError.getMessage(),
                Toast.LENGTH_LONG).show();
        this.activity.pullListView.onRefreshComplete();
    }
}
