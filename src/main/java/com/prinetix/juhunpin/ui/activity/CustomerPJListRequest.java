/*
 * Fetches one page of comments for CustomerPJActivity and parses a code-0 response with Gson into
 * a comment page. The parsed list is stored on the activity and posted to its handler as message
 * 1024, and a clearFlag of "1" empties the shown list first. A failure may roll back the
 * activity's page counter. Every outcome ends the pull-to-refresh and hides the loading view.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.CommentPage;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

class CustomerPJListRequest extends ApiRequest {
    final CustomerPJActivity activity;
    /**
     * Holds the requested page as text and is compared with activity.page; "1" makes a success
     * clear the existing list before new items arrive.
     */
    private final String clearFlag;

    CustomerPJListRequest(CustomerPJActivity activity, Map params, String uri, String clearFlag) {
        super(params, uri);
        this.activity = activity;
        this.clearFlag = clearFlag;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            // The TypeToken subclass keeps the full generic type BaseResponse<CommentPage> at
            // runtime, so Gson can fill the nested page and list.
            Type type = new CustomerPJListTypeToken(this).getType();
            Gson gson = new Gson();
            BaseResponse<CommentPage> response = gson.fromJson(getResponse().toString(), type);
            activity.comments = (List) response.getData().getCommentData().getArrList();
            if (clearFlag.equals("1")) {
                activity.commentList.clear();
            }
            // 发消息更新UI
            Message msg = new Message();
            msg.obj = activity.comments;
            msg.what = 1024;
            activity.handler.sendMessage(msg);
        } else {
            // Undoes the page increment only for a later page that is still current. For example,
            // clearFlag "3" with page 3 sets page to 2, so the next load asks for page 3 again.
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
        // A message-less error gets the generic toast here; others show their message.
        Toast.makeText(activity, error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
