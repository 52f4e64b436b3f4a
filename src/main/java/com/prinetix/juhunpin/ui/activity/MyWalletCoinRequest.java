/*
 * Fetches coin totals for MyWalletActivity. A zero result code parses the reply into a PageResult,
 * stores it in coinCallback and posts it as message 1025. MyWalletHandler sends 1025 to the coin
 * views, apart from the money views handled under 1024. Any other code shows the server message in
 * a toast.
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

class MyWalletCoinRequest extends ApiRequest {
    final MyWalletActivity activity;

    MyWalletCoinRequest(MyWalletActivity myWalletActivity, Map map, String str) {
        super(map, str);
        this.activity = myWalletActivity;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            Type type = new MyWalletCoinTypeToken(this).getType();
            BaseResponse baseResponse = (BaseResponse) new Gson().fromJson(getResponse().toString(), type);
            this.activity.coinCallback = (PageResult) baseResponse.getData();
            Message message = new Message();
            message.obj = this.activity.coinCallback;
            message.what = 1025;
            this.activity.handler.sendMessage(message);
        } else {
            Toast.makeText(this.activity, getMessage(), Toast.LENGTH_SHORT).show();
        }
        // This runs on both result branches. The shared loadingLayout is hidden at once, while the
        // handler applies the data only when it processes the queued message.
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
