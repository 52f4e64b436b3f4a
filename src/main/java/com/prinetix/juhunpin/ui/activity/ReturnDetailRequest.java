/*
 * Network callback that loads the return records for the return-detail screen. On a zero code it
 * parses the reply as BaseResponse<PageResult2<List<ReturnItem>>>, unwraps the page and posts only
 * its list to activity.handler with what 1024. A non-zero code toasts the server message. The
 * loading overlay is hidden on every outcome.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.bean.ReturnItem;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

class ReturnDetailRequest extends ApiRequest{
    final ReturnDetailActivity activity;
    ReturnDetailRequest(ReturnDetailActivity activity, Map<String, String> params,
                        String requestTag){
        super(params,requestTag);
        this.activity = activity;
    }
    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            // The TypeToken subclass keeps the three-level generic type, so Gson fills ReturnItem
            // objects inside the list.
            Type type = new ReturnDetailTypeToken(this).getType();
            Gson gson = new Gson();
            BaseResponse<PageResult2<List<ReturnItem>>> data =
                    gson.fromJson(getResponse().toString(), type);

            Message msg = new Message();
            // Only the list inside the page wrapper is sent, and the handler casts msg.obj to
            // List<ReturnItem>.
            msg.obj = data.getData().getArrList();
            msg.what = 1024;
            activity.handler.sendMessage(msg);

        } else {
            Toast.makeText(JHPApp.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
        }
        activity.loadingLayout.setVisibility(View.GONE);
    }
    @Override
    public void onError(VolleyError volleyError) {
        activity.loadingLayout.setVisibility(View.GONE);
        // Network errors show their message, or the generic toast when it is null.
        Toast.makeText(JHPApp.getInstance(), volleyError.getMessage() == null ? "请求失败" : volleyError.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
