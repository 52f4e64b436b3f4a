/*
 * Completes one page load for CompletedOrderListFragment. On code 0 it parses the reply with Gson,
 * resets the fragment's page buffers and hands the result to the handler as message 1024. On a
 * non-zero code or a Volley error it shows a toast and may roll pageNumber back. Both outcomes
 * stop the pull-to-refresh animation and hide the loading overlay.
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

class CompletedOrderListRequest extends ApiRequest {
    final CompletedOrderListFragment fragment;
    /**
     * The page string this request asked for; it decides whether rows are cleared and whether a
     * failure rolls the counter back.
     */
    private final String nowPage;

    CompletedOrderListRequest(CompletedOrderListFragment fragment, Map<String, Object> params, String api, String nowPage) {
        super(params, api);
        this.fragment = fragment;
        this.nowPage = nowPage;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            Type type = new CompletedOrderListTypeToken(this).getType();
            Gson gson = new Gson();
            fragment.response = gson.fromJson(getResponse().toString(), type);
            // orders is emptied even for later pages, so the handler's addAll holds only this
            // page. itemList is cleared only for page 1, so later pages append.
            fragment.orders.clear();
            if ("1".equals(nowPage)) {
                fragment.itemList.clear();
            }
            Message msg = new Message();
            msg.obj = fragment.response;
            msg.what = 1024;
            fragment.handler.sendMessage(msg);
        } else {
            // Only a failed later page that is still the newest request is rolled back. If a
            // pull-down has since reset pageNumber to 1, "3" no longer matches and nothing
            // changes.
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
        // The toast shows the error's message, or the generic text without one. The indicators are
        // reset either way.
        Toast.makeText(JHPApp.getInstance(), error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
