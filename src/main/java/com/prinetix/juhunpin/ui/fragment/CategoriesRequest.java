/*
 * Handles the reply to the category-list request for FavorTabsFragment and shows the outcome in
 * its views. A zero code parses the body into the fragment's categories and hands it to the
 * fragment's handler as message 1024. A non-zero code or a network error hides the loading view
 * and shows the empty view, which the fragment uses as a tap-to-retry target.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.os.Message;
import android.view.View;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class CategoriesRequest extends ApiRequest {
    private final FavorTabsFragment fragment;

    CategoriesRequest(FavorTabsFragment favorTabsFragment, Map params, String url) {
        super(params, url);
        this.fragment = favorTabsFragment;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            Type type = new CategoriesTypeToken(this).getType();
            Gson gson = new Gson();
            fragment.categories = gson.fromJson(getResponse().toString(), type);
            Message msg = new Message();
            msg.obj = fragment.categories;
            msg.what = 1024;
            // The tabs are built later in CategoriesHandler on the handler's looper, not inside
            // this callback, and the loading view stays up until then.
            fragment.handler.sendMessage(msg);
            fragment.emptyLayout.setVisibility(View.GONE);
        } else {
            fragment.loadingLayout.setVisibility(View.GONE);
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(VolleyError error) {
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.emptyLayout.setVisibility(View.VISIBLE);
    }
}
