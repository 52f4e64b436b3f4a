/*
 * Loads one page of coin records for MyQixiCoinActivity. The mode field holds the requested page
 * as a string, and "1" means the first page. A successful reply becomes a PageResult that is
 * posted to the handler as message 1024. A failure rolls back the page counter and shows a toast.
 * Every path ends the pull-to-refresh and hides the loading layout.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class MyQixiCoinRequest extends ApiRequest {
    final MyQixiCoinActivity activity;
    private final String mode;

    MyQixiCoinRequest(MyQixiCoinActivity myQixiCoinActivity, Map map, String str, String str2) {
        super(map, str);
        this.activity = myQixiCoinActivity;
        this.mode = str2;
    }

    @Override
    public void onSuccess() {
        // The list is cleared for page one before the result code is checked, so a failed refresh
        // also leaves it empty.
        if (this.mode.equals("1")) {
            this.activity.coinList.clear();
        }
        if (getCode() == 0) {
            Type type = new MyQixiCoinTypeToken(this).getType();
            BaseResponse baseResponse = (BaseResponse) new Gson().fromJson(getResponse().toString(), type);
            this.activity.requestCallback = (PageResult) baseResponse.getData();
            Message message = new Message();
            message.obj = this.activity.requestCallback;
            message.what = 1024;
            this.activity.handler.sendMessage(message);
        } else {
            // This undoes the page advance for a failed load-more. With page at 3 and mode "3",
            // page drops to 2, so the next pull asks for page 3 again. A mode that no longer
            // matches page, or mode "1", leaves page unchanged.
            if (!this.mode.equals("1") && this.mode.equals(this.activity.page + "")) {
                this.activity.page--;
            }
            Toast.makeText(this.activity, getMessage(), Toast.LENGTH_SHORT).show();
            this.activity.adapter.notifyDataSetChanged();
        }
        this.activity.pullToRefresh.onRefreshComplete();
        this.activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError volleyError) {
        if (!this.mode.equals("1") && this.mode.equals(this.activity.page + "")) {
            this.activity.page--;
        }
        this.activity.pullToRefresh.onRefreshComplete();
        this.activity.loadingLayout.setVisibility(View.GONE);
        Toast.makeText(this.activity, volleyError.getMessage() == null ? "请求失败" : volleyError.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
