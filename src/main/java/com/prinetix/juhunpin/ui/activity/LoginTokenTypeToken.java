/*
 * Gson type key for BaseResponse<LoginResult>; as a TypeToken subclass it keeps the generic
 * argument that erasure would otherwise drop.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.LoginResult;
import com.google.gson.reflect.TypeToken;

class LoginTokenTypeToken extends TypeToken<BaseResponse<LoginResult>> {
    final LoginTokenRequest request;

    LoginTokenTypeToken(LoginTokenRequest loginTokenRequest) {
        this.request = loginTokenRequest;
    }
}
