/*
 * Handles the user-info reply for EntryActivity. On code 0 the response is parsed with Gson into a
 * DataResponse, saved through AppPrefs.saveUser, and posted to the activity handler as message
 * 1024, which calls onUserInfoLoaded. Other codes show the server message. Both callbacks hide the
 * loading view.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.model.DataResponse;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class EntryUserInfoRequest extends ApiRequest {
    final EntryActivity activity;

    EntryUserInfoRequest(EntryActivity activity, Map params, String uri) {
        super(params, uri);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            Type type = new EntryUserInfoTypeToken(this).getType();
            Gson gson = new Gson();
            DataResponse dataResponse = gson.fromJson(getResponse()
                    .toString(), type);
            // The user is saved before the handler message is sent, so the saving call has already
            // run by the time onUserInfoLoaded is called.
            AppPrefs.saveUser(dataResponse);

            // 发消息更新UI
            Message msg = new Message();
            msg.obj = dataResponse;
            msg.what = 1024;
            activity.handler.sendMessage(msg);
        } else {
            Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT).show();
        }
        // This runs after either branch, so the loading view hides on success and on non-zero
        // codes alike.
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError error) {
        activity.loadingView.setVisibility(View.GONE);
        // A message-less error shows the generic toast; others show their message.
        Toast.makeText(activity, error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
