/*
 * Captures BaseResponse<LoginResult> as a runtime Type, so Gson in EntryLoginRequest can build the
 * generic login response.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.LoginResult;
import com.google.gson.reflect.TypeToken;

class EntryLoginTypeToken extends TypeToken<BaseResponse<LoginResult>> {
    final EntryLoginRequest request;

    EntryLoginTypeToken(EntryLoginRequest request) {
        this.request = request;
    }
}
