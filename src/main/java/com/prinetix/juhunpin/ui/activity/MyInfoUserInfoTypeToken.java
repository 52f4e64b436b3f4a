/*
 * Captures BaseResponse<List<String>> as a runtime Type so Gson can build the list inside the
 * response. The callback field is only stored.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MyInfoUserInfoTypeToken extends TypeToken<BaseResponse<List<String>>> {
    final MyInfoUserInfoCallback callback;

    MyInfoUserInfoTypeToken(MyInfoUserInfoCallback myInfoUserInfoCallback) {
        this.callback = myInfoUserInfoCallback;
    }
}
