/*
 * Loads the bank list for the bank list screen. On a zero code the reply is parsed with Gson and
 * posted to the activity's handler as message 1024; any other code shows the server message.
 * Whatever the outcome, the pull-to-refresh is finished and the loading layout is hidden, so the
 * list never stays stuck refreshing.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.model.Bank;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

class BankListRequest extends ApiRequest {
    final BankListActivity activity;

    BankListRequest(BankListActivity activity, Map<String, Object> params,
                    String url) {
        super(params, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            Type type = new BankListTypeToken(this).getType();
            Gson gson = new Gson();
            // Old entries are dropped before parsing, so a refresh starts from an empty list
            // instead of adding to the old one.
            activity.banks.clear();
            BaseResponse<List<Bank>> response = gson.fromJson(getResponse()
                    .toString(), type);
            Message message = new Message();
            // The whole response travels in obj, not just its data.
            message.obj = response;
            message.what = 1024;
            activity.handler.sendMessage(message);
        } else {
            Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT).show();
        }
        activity.pullListView.onRefreshComplete();
        activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError error) {
        activity.loadingLayout.setVisibility(View.GONE);
        // Errors without a message get a generic toast; others show their own message.
        Toast.makeText(activity, error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_LONG).show();
        activity.pullListView.onRefreshComplete();
    }
}
