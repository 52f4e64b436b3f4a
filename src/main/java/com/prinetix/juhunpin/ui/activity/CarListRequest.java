/*
 * Request for FindCarActivity's car list that parses a paged Article2 result, posts it to the
 * activity's handler with what 1024, and then stops the pull-to-refresh and hides the loading
 * view. The reloadFlag is the page number as a string, with "1" meaning the list is rebuilt from
 * scratch. A failing code or a network error moves the page counter back one step for the page
 * that was in flight.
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

class CarListRequest extends ApiRequest {

    final FindCarActivity activity;
    private final String reloadFlag;

    CarListRequest(FindCarActivity activity, Map params, String url, String reloadFlag) {
        super(params, url);
        this.activity = activity;
        this.reloadFlag = reloadFlag;
    }

    @Override
    public void onSuccess() {
        if (this.getCode() == 0) {
            Type type = (new CarListTypeToken(this)).getType();
            Gson gson = new Gson();
            BaseResponse response = gson.fromJson(this.getResponse().toString(), type);
            // For "1" this only clears the list and leaves pageNumber as it is, unlike the other
            // two car list requests, which also set it to 1.
            if (reloadFlag.equals("1")) {
                activity.carList.clear();
            }

            Message message = new Message();
            message.obj = response.getData();
            message.what = 1024;
            activity.handler.sendMessage(message);
        } else if (!reloadFlag.equals("1") && reloadFlag.equals(activity.pageNumber + "")) {
            activity.pageNumber--;
        }

        // The indicators are reset after both outcomes, so the list never stays in its refreshing
        // state.
        activity.pullToRefreshListView.onRefreshComplete();
        activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError error) {
        if (!reloadFlag.equals("1") && reloadFlag.equals(activity.pageNumber + "")) {
            activity.pageNumber--;
        }
        activity.pullToRefreshListView.onRefreshComplete();
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
