/*
 * Keeps the generic type BaseResponse<UserInfo3> at runtime, so ConversationListUserInfoRequest
 * can have Gson fill the nested data.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.UserInfo3;
import com.google.gson.reflect.TypeToken;

/**
 *
 * @see ConversationListUserInfoRequest
 *
 */
class ConversationListUserInfoTypeToken extends
        TypeToken<BaseResponse<UserInfo3>> {

    final ConversationListUserInfoRequest request;

    ConversationListUserInfoTypeToken(ConversationListUserInfoRequest request) {
        this.request = request;
    }
}
