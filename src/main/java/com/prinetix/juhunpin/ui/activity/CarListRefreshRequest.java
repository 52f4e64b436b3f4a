/*
 * Request used by FindCarActivity to fetch a page of Article2 items. It parses the reply as a
 * paged result, hands the data to the activity's handler with what 1024, and always ends the
 * refresh and loading indicators. The reloadFlag carries the page number as a string, and "1"
 * restarts the list from the first page. When the server code is nonzero or the network fails, the
 * shared page counter is wound back for that page.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.view.View;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class CarListRefreshRequest extends ApiRequest {

    final FindCarActivity activity;
    private final String reloadFlag;

    CarListRefreshRequest(FindCarActivity activity, Map params, String url, String reloadFlag) {
        super(params, url);
        this.activity = activity;
        this.reloadFlag = reloadFlag;
    }

    @Override
    public void onSuccess() {
        if (this.getCode() == 0) {
            Type type = (new CarListRefreshTypeToken(this)).getType();
            Gson gson = new Gson();
            BaseResponse response = gson.fromJson(this.getResponse().toString(), type);
            // Because the reset happens before the message is sent, the handler's addAll fills an
            // empty list and pageNumber starts counting again from 1.
            if (this.reloadFlag.equals("1")) {
                activity.carList.clear();
                activity.pageNumber = 1;
            }

            Message message = new Message();
            message.obj = response.getData();
            message.what = 1024;
            activity.handler.sendMessage(message);
        } else if (!this.reloadFlag.equals("1") && this.reloadFlag.equals(activity.pageNumber + "")) {
            activity.pageNumber--;
        }

        // These two steps follow both branches, so a failed code still stops the pull animation
        // and removes the loading overlay.
        activity.pullToRefreshListView.onRefreshComplete();
        activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError error) {
        if (!this.reloadFlag.equals("1") && this.reloadFlag.equals(activity.pageNumber + "")) {
            activity.pageNumber--;
        }
        activity.pullToRefreshListView.onRefreshComplete();
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
