/*
 * HttpHelper response listener for MyInfoActivity that turns a JSON reply into a BaseResponse and
 * passes it to the activity's handler.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.utils.HttpHelper.ResponseListener;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class MyInfoUserInfoCallback implements ResponseListener {
    final MyInfoActivity activity;

    MyInfoUserInfoCallback(MyInfoActivity myInfoActivity) {
        this.activity = myInfoActivity;
    }

    @Override
    public void onStart(int tag) {
    }

    @Override
    public void onSuccess(int tag, String result) {
        // Replies tagged 3 are dropped. For any other tag the result is parsed with
        // MyInfoUserInfoTypeToken, stored in cityResult and sent as message 1024, which
        // MyInfoHandler turns into a toast.
        if (tag != 3) {
            Type type = new MyInfoUserInfoTypeToken(this).getType();
            Gson gson = new Gson();
            this.activity.cityResult = (BaseResponse) gson.fromJson(result, type);
            Message message = new Message();
            message.what = 1024;
            message.obj = this.activity.cityResult;
            this.activity.handler.sendMessage(message);
        }
    }

    @Override
    public void onFinish(int tag) {
    }
}
