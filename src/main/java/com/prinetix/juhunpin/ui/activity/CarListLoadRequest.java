/*
 * API request for FindCarActivity that parses a paged list of Article2 from the reply, posts it to
 * the activity's handler, and then clears the pull-to-refresh and loading indicators. The
 * reloadFlag is the requested page number as a string, and "1" means a fresh first page that
 * replaces the list. On a nonzero code or a network error, the page counter is stepped back so the
 * same page can be requested again.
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

class CarListLoadRequest extends ApiRequest {

    final FindCarActivity activity;
    private final String reloadFlag;

    CarListLoadRequest(FindCarActivity activity, Map params, String url, String reloadFlag) {
        super(params, url);
        this.activity = activity;
        this.reloadFlag = reloadFlag;
    }

    @Override
    public void onSuccess() {
        if (this.getCode() == 0) {
            Type type = (new CarListLoadTypeToken(this)).getType();
            Gson gson = new Gson();
            BaseResponse response = gson.fromJson(this.getResponse().toString(), type);
            // The list is cleared before the message is posted, so the handler's addAll rebuilds
            // it from page 1 instead of appending to old rows.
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

        // This runs after success and after a failing code alike, so the refresh gesture and the
        // loading overlay always end.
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
