/*
 * Fetches the account balance for MyWalletActivity. A zero result code parses the reply into an
 * AccountInfo, stores it in balanceData and posts it to the handler as message 1024, where
 * MyWalletHandler fills the money views. Any other code shows the server message in a toast.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.model.AccountInfo;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class MyWalletBalanceRequest extends ApiRequest {
    final MyWalletActivity activity;

    MyWalletBalanceRequest(MyWalletActivity myWalletActivity, Map map, String str) {
        super(map, str);
        this.activity = myWalletActivity;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            Type type = new MyWalletBalanceTypeToken(this).getType();
            BaseResponse baseResponse = (BaseResponse) new Gson().fromJson(getResponse().toString(), type);
            // getData() is cast straight to AccountInfo, which matches the type argument in
            // MyWalletBalanceTypeToken.
            this.activity.balanceData = (AccountInfo) baseResponse.getData();
            Message message = new Message();
            message.obj = this.activity.balanceData;
            message.what = 1024;
            this.activity.handler.sendMessage(message);
        } else {
            Toast.makeText(this.activity, getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Both this request and MyWalletCoinRequest hide the same loadingLayout, so the layout
        // disappears once either reply is handled.
        this.activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError volleyError) {
        // The fixed long toast appears when the error has no message; otherwise its message shows.
        this.activity.loadingLayout.setVisibility(View.GONE);
        Toast.makeText(this.activity, volleyError.getMessage() == null ? "请求失败" : volleyError.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
