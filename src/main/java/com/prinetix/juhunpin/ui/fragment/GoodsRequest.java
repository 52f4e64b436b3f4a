/*
 * Handles the reply to a goods-page request for FavorGoodsFragment; type holds the requested page
 * number as text. On a zero code it parses the full response, keeps only its data as the
 * fragment's result, clears goods and resets page for page one, and posts the data as message
 * 1024. A non-zero code or a network error rolls back the page increment and shows a toast. Both
 * paths stop the refresh and hide the loading view.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.GoodsItem;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

class GoodsRequest extends ApiRequest {
    private final String type;
    private final FavorGoodsFragment fragment;

    GoodsRequest(FavorGoodsFragment favorGoodsFragment, Map params, String url, String type) {
        super(params, url);
        this.fragment = favorGoodsFragment;
        this.type = type;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            Type type = new GoodsTypeToken(this).getType();
            Gson gson = new Gson();
            BaseResponse<PageResult2<List<GoodsItem>>> baseResponse = gson.fromJson(
                    getResponse().toString(), type);
            fragment.result = baseResponse.getData();
            if (this.type.equals("1")) {
                // Cleared here, before posting, so that GoodsHandler's append replaces the list on
                // a reload.
                fragment.goods.clear();
                fragment.page = 1;
            }
            Message msg = new Message();
            msg.obj = fragment.result;
            msg.what = 1024;
            fragment.handler.sendMessage(msg);
        } else {
            // Rolls back only a later page still equal to page: if page 4 fails while page is 4,
            // page becomes 3, but a stale reply for 4 after a reload to 1 changes nothing.
            if (!this.type.equals("1") && this.type.equals(fragment.page + "")) {
                fragment.page--;
            }
            Toast.makeText(JHPApp.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Runs after either branch, so the spinner and the loading view stop after any reply.
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.refreshGrid.onRefreshComplete();
    }

    @Override
    public void onError(VolleyError error) {
        // Same rollback rule as in onSuccess.
        if (!this.type.equals("1") && this.type.equals(fragment.page + "")) {
            fragment.page--;
        }
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.refreshGrid.onRefreshComplete();
        // A toast shows the error's message, or the generic text when it has none.
        Toast.makeText(JHPApp.getInstance(), error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
