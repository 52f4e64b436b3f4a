/*
 * Handles a SearchActivity reply whose data is SearchKeywords. A zero code parses the body, keeps
 * it in storeData and posts it as message 1025, so the handler applies it on its own thread. Any
 * other code shows the server message.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class SearchDataCallback extends ApiRequest {
    final SearchActivity activity;

    SearchDataCallback(SearchActivity activity1, Map map, String s) {
        super(map, s);
        activity = activity1;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            // The TypeToken subclass carries the full generic type, so Gson fills data as
            // SearchKeywords rather than as a generic map.
            Type type = (new SearchDataTypeToken(this)).getType();
            Gson gson = new Gson();
            activity.storeData = (BaseResponse) gson.fromJson(getResponse().toString(), type);
            Message message = new Message();
            // The same object is both stored on the activity and sent in message.obj, so the
            // handler can read either.
            message.obj = activity.storeData;
            message.what = 1025;
            activity.handler.sendMessage(message);
        } else {
            Toast.makeText(JHPApp.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Runs after both result-code branches, and onError hides the overlay as well.
        activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError volleyerror) {
        activity.loadingLayout.setVisibility(View.GONE);
        // Volley errors may carry no message, so a fixed text is shown in place of null.
        Toast.makeText(JHPApp.getInstance(), volleyerror.getMessage() == null ? "请求失败" : volleyerror.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
