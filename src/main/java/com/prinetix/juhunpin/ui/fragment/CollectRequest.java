/*
 * Handles the reply to a collection-list request for CollectFragment. On a zero code it clears
 * items for page one, parses the body and posts it to the fragment's handler. Otherwise, or on a
 * network error, it undoes the page increment and shows a toast. Both outcomes stop the refresh
 * animation and hide the loading view.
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

class CollectRequest extends ApiRequest {
    /**
     * Requested page number as text, e.g. "1" for a reload.
     */
    private final String type;
    private final CollectFragment fragment;

    CollectRequest(CollectFragment collectFragment, Map params, String url, String type) {
        super(params, url);
        this.fragment = collectFragment;
        this.type = type;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            if (type.equals("1")) {
                fragment.items.clear();
            }
            Type type = new CollectTypeToken(this).getType();
            Gson gson = new Gson();
            fragment.result = gson.fromJson(getResponse().toString(), type);
            Message msg = new Message();
            msg.obj = fragment.result;
            msg.what = 1024;
            fragment.handler.sendMessage(msg);
        } else {
            // Rolls back only a later page that is still current: if pull-up to page 3 fails, page
            // goes back to 2, but a stale "3" after a pull-down has reset page to 1 changes
            // nothing.
            if (!type.equals("1") && type.equals(fragment.page + "")) {
                fragment.page--;
            }
            Toast.makeText(JHPApp.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Reached on both branches, so the pull indicator stops after any reply.
        fragment.refreshList.onRefreshComplete();
        fragment.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError error) {
        // Same rollback rule as in onSuccess.
        if (!type.equals("1") && type.equals(fragment.page + "")) {
            fragment.page--;
        }
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.refreshList.onRefreshComplete();
        // A toast shows for every error: the generic text when it has no message, else the
        // message.
        Toast.makeText(JHPApp.getInstance(), error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
