/*
 * Reloads comments for CustomerPJActivity, using the same PageResult2 response shape as the paging
 * request. A code-0 reply is parsed with Gson, its list is stored in activity.comments and handed
 * to the activity handler as message 1024. When clearFlag is "1" the old entries are cleared
 * first. Non-zero codes and Volley errors may revert the page counter and show a toast. All paths
 * stop the refresh indicator and hide loading.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.Comment;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

class CustomerPJRefreshRequest extends ApiRequest {
    final CustomerPJActivity activity;
    /**
     * Carries the page this request was made for, as text. A value of "1" clears commentList on
     * success and is never rolled back on failure.
     */
    private final String clearFlag;

    CustomerPJRefreshRequest(CustomerPJActivity activity, Map params, String uri, String clearFlag) {
        super(params, uri);
        this.activity = activity;
        this.clearFlag = clearFlag;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            // Builds the runtime Type BaseResponse<PageResult2<List<Comment>>> so the Gson parse
            // keeps Comment as the list element type.
            Type type = new CustomerPJRefreshTypeToken(this).getType();
            Gson gson = new Gson();
            BaseResponse<PageResult2<List<Comment>>> response = gson.fromJson(getResponse().toString(), type);
            activity.comments = (List) response.getData().getArrList();
            if (clearFlag.equals("1")) {
                activity.commentList.clear();
            }
            // 发消息更新UI
            Message msg = new Message();
            msg.obj = activity.comments;
            msg.what = 1024;
            activity.handler.sendMessage(msg);
        } else {
            // Decrements page only when this request's page is above 1 and still equals
            // activity.page. For example, "2" with page 2 gives 1, while "2" with page 3 changes
            // nothing.
            if (!clearFlag.equals("1") && clearFlag.equals(activity.page + "")) {
                activity.page--;
            }
            Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT).show();
        }
        activity.pullToRefreshView.onRefreshComplete();
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError error) {
        if (!clearFlag.equals("1") && clearFlag.equals(activity.page + "")) {
            activity.page--;
        }
        activity.pullToRefreshView.onRefreshComplete();
        activity.loadingView.setVisibility(View.GONE);
        // The generic toast appears when the error has no message; otherwise its message does.
        Toast.makeText(activity, error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
