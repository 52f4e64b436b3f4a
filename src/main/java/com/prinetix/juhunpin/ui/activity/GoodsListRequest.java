/*
 * Request for one page of GoodsActivity's goods list, where reloadFlag is the page number as a
 * string. On code 0, the PageResult2 items are stored as goodsList and posted to the handler with
 * what 1024; otherwise the server message is shown as a toast. Every outcome, including a network
 * error, ends the pull-to-refresh and hides the loading view.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

class GoodsListRequest extends ApiRequest {

    final GoodsActivity activity;
    private final String reloadFlag;

    GoodsListRequest(GoodsActivity activity, Map params, String url, String reloadFlag) {
        super(params, url);
        this.activity = activity;
        this.reloadFlag = reloadFlag;
    }

    @Override
    public void onSuccess() {
        // This runs before the code check, so a reload clears the list and resets page to 1 and
        // the footer to its loading text even when the server then reports failure.
        if (reloadFlag.equals("1")) {
            activity.goods.clear();
            activity.page = 1;
            activity.footerProgress.setVisibility(View.VISIBLE);
            activity.footerText.setText("正在加载");
        }

        if (this.getCode() == 0) {
            // The parsed data is cast to PageResult2, so the reply must carry a paged result; its
            // item list becomes the page handed to the handler.
            Type type = (new WrappedGoodsListTypeToken()).getType();
            Gson gson = new Gson();
            BaseResponse response = gson.fromJson(this.getResponse().toString(), type);
            activity.goodsList = (List) ((PageResult2) response.getData()).getArrList();
            Message message = new Message();
            message.obj = activity.goodsList;
            message.what = 1024;
            activity.handler.sendMessage(message);
        } else {
            // The page counter steps back only when this reply is for the current page and is not
            // page 1; for example, flag "3" with page 3 gives 2, so a later scroll retries page 3.
            if (!reloadFlag.equals("1") && reloadFlag.equals(activity.page + "")) {
                activity.page--;
            }
            Toast.makeText(activity, this.getMessage(), Toast.LENGTH_SHORT).show();
        }

        activity.pullToRefreshView.onRefreshComplete();
        activity.flLoading.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError error) {
        if (!reloadFlag.equals("1") && reloadFlag.equals(activity.page + "")) {
            activity.page--;
        }
        activity.pullToRefreshView.onRefreshComplete();
        activity.flLoading.setVisibility(View.GONE);
        String message = error.getMessage();
        // Shows the generic failure toast when the error has no message, else the message.
        Toast.makeText(activity, message == null ? "请求失败" : message, Toast.LENGTH_LONG).show();

    }
}
