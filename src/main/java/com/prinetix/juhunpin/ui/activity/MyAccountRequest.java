/*
 * Handles an account query reply for MyAccountActivity. The mode string is checked against "1" and
 * against the activity's pageNumber: "1" clears the log list, and a failed later page rolls
 * pageNumber back. Code 0 parses the nested AccountInfo and posts it as message 1024.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.AccountInfo;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.util.Map;

class MyAccountRequest extends ApiRequest {
    final MyAccountActivity activity;
    private final String mode;

    MyAccountRequest(MyAccountActivity myAccountActivity, Map map, String str, String str2) {
        super(map, str);
        this.activity = myAccountActivity;
        this.mode = str2;
    }

    @Override
    public void onSuccess() {
        // The clear runs before the code check, so a failed reply in mode "1" also empties the
        // list; the else branch then refreshes the adapter.
        if (this.mode.equals("1")) {
            this.activity.accountLogs.clear();
        }
        if (getCode() == 0) {
            BaseResponse baseResponse = (BaseResponse) new Gson().fromJson(getResponse().toString(), new MyAccountTypeToken(this).getType());
            this.activity.accountInfo = (AccountInfo) baseResponse.getData();
            Message message = new Message();
            message.obj = this.activity.accountInfo;
            message.what = 1024;
            this.activity.handler.sendMessage(message);
        } else {
            // Example: with pageNumber 3, mode "3" drops pageNumber to 2, while mode "1" or an
            // older mode such as "2" leaves it at 3.
            if (!this.mode.equals("1") && this.mode.equals(this.activity.pageNumber + "")) {
                this.activity.pageNumber--;
            }
            Toast.makeText(this.activity, getMessage(), Toast.LENGTH_SHORT).show();
            this.activity.adapter.notifyDataSetChanged();
        }
        // onRefreshComplete() and the overlay are handled on every outcome, including onError.
        this.activity.refreshListView.onRefreshComplete();
        this.activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError volleyError) {
        // Same rollback as in onSuccess; the list is not cleared here, even in mode "1".
        if (!this.mode.equals("1") && this.mode.equals(this.activity.pageNumber + "")) {
            this.activity.pageNumber--;
        }
        this.activity.refreshListView.onRefreshComplete();
        this.activity.loadingLayout.setVisibility(View.GONE);
        Toast.makeText(this.activity, volleyError.getMessage() == null ? "请求失败" : volleyError.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
