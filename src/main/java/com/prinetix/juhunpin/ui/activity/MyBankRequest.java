/*
 * Handles the bank list reply for MyBankActivity: code 0 clears bankItems, parses a List of
 * BankCard and posts it as message 1024 for the handler to append.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

class MyBankRequest extends ApiRequest {
    final MyBankActivity activity;

    MyBankRequest(MyBankActivity myBankActivity, Map map, String str) {
        super(map, str);
        this.activity = myBankActivity;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            // Clearing before posting makes each successful load replace the list instead of
            // adding a second copy.
            this.activity.bankItems.clear();
            BaseResponse baseResponse = (BaseResponse) new Gson().fromJson(getResponse().toString(), new MyBankTypeToken(this).getType());
            this.activity.fetchedBanks = (List) baseResponse.getData();
            Message message = new Message();
            message.obj = this.activity.fetchedBanks;
            message.what = 1024;
            this.activity.handler.sendMessage(message);
        }
        // A non-zero code hides the overlay without a toast and keeps the items already shown.
        this.activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError volleyError) {
        this.activity.loadingLayout.setVisibility(View.GONE);
        Toast.makeText(this.activity, volleyError.getMessage() == null ? "请求失败" : volleyError.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
