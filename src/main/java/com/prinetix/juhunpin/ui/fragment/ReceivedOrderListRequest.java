/*
 * Completes a load for TypeAllFragment. On code 0 it parses the reply with Gson using
 * GoodsListTypeToken2's type, stores it as categoryResult, empties categories and posts message
 * 1024 carrying the result to the fragment's handler. Otherwise it shows the server message. The
 * loading layout is hidden on success, failure and error alike.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class ReceivedOrderListRequest extends ApiRequest {
    final TypeAllFragment fragment;

    ReceivedOrderListRequest(TypeAllFragment fragment, Map<String, Object> params, String api) {
        super(params, api);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            Type type = new GoodsListTypeToken2(this).getType();
            Gson gson = new Gson();
            fragment.categoryResult = gson.fromJson(getResponse().toString(), type);
            // categories is emptied before the message is posted, so the handler starts from an
            // empty list when it receives categoryResult as msg.obj.
            fragment.categories.clear();
            Message msg = new Message();
            msg.obj = fragment.categoryResult;
            msg.what = 1024;
            fragment.handler.sendMessage(msg);
        } else {
            Toast.makeText(JHPApp.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
        }
        // No paging or pull-to-refresh state is kept here; hiding the loading layout is the only
        // cleanup on each outcome.
        fragment.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError error) {
        fragment.loadingLayout.setVisibility(View.GONE);
        // The generic toast appears when the error has no message; otherwise its message does.
        Toast.makeText(JHPApp.getInstance(), error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
