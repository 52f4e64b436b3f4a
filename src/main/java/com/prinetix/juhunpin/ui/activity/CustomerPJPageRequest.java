/*
 * Requests a page of comments for CustomerPJActivity. Here the response data is a PageResult2
 * whose list is read directly, with no CommentPage wrapper. On code 0 the list goes to the
 * activity and to its handler as message 1024, after clearing the shown list when clearFlag is
 * "1". Failures may step page back. Both callbacks finish with ending the refresh and hiding the
 * loading view.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.model.Comment;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

class CustomerPJPageRequest extends ApiRequest {
    final CustomerPJActivity activity;
    /**
     * The page number as a string; it must match activity.page + "" exactly for a failure to
     * decrement page, and "1" marks a fresh list.
     */
    private final String clearFlag;

    CustomerPJPageRequest(CustomerPJActivity activity, Map params, String uri, String clearFlag) {
        super(params, uri);
        this.activity = activity;
        this.clearFlag = clearFlag;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            // Gson needs this token because the nested generic type
            // BaseResponse<PageResult2<List<Comment>>> cannot be expressed with a plain class
            // literal.
            Type type = new CustomerPJPageTypeToken(this).getType();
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
            // A failed later page is only rolled back while it is still the activity's current
            // page. For example, clearFlag "4" with page 4 sets page to 3. A failed page "1" never
            // lowers the counter.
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
        // Errors that carry a message show that message here.
        Toast.makeText(activity, error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
