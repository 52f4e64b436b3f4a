/*
 * Finishes one page load for OrderListFragment. On code 0 it parses the reply with Gson, resets
 * the page buffers and sends the result to the fragment's handler as message 1024. On a non-zero
 * code or a Volley error it shows a toast and may roll pageNumber back. Either way it stops the
 * refresh animation and hides the loading overlay.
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

class OrderListRequest extends ApiRequest {
    final OrderListFragment fragment;
    /**
     * The page string this request asked for, used to decide clearing and rollback.
     */
    private final String nowPage;

    OrderListRequest(OrderListFragment fragment, Map<String, Object> params, String api, String nowPage) {
        super(params, api);
        this.fragment = fragment;
        this.nowPage = nowPage;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            Type type = new OrderListTypeToken2(this).getType();
            Gson gson = new Gson();
            fragment.response = gson.fromJson(getResponse().toString(), type);
            // orders is emptied on every page so the handler adds only this one. itemList is
            // emptied only for page 1, which lets later pages append below it.
            fragment.orders.clear();
            if (nowPage.equals("1")) {
                fragment.itemList.clear();
            }
            Message msg = new Message();
            msg.obj = fragment.response;
            msg.what = 1024;
            fragment.handler.sendMessage(msg);
        } else {
            // Rolls back only when this failed page is still the latest one requested. After a
            // pull-down has reset pageNumber to 1, a late failure of "2" leaves it alone.
            if (!nowPage.equals("1") && nowPage.equals(fragment.pageNumber + "")) {
                fragment.pageNumber--;
            }
            Toast.makeText(JHPApp.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
        }
        fragment.refreshView.onRefreshComplete();
        fragment.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError error) {
        // Same rollback rule as a non-zero code.
        if (!nowPage.equals("1") && nowPage.equals(fragment.pageNumber + "")) {
            fragment.pageNumber--;
        }
        fragment.refreshView.onRefreshComplete();
        fragment.loadingView.setVisibility(View.GONE);
        // A toast appears for every error, showing the error's message when it has one. The
        // indicators are reset either way.
        Toast.makeText(JHPApp.getInstance(), error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
