/*
 * Fetches user info for a conversation list entry and puts it into RongIM's user info cache. On
 * code 0 the reply is parsed into BaseResponse<UserInfo3>. Its user id, name and portrait URI
 * become an io.rong UserInfo. Other codes and errors are ignored without any feedback to the user.
 */
package com.prinetix.juhunpin.ui.activity;

import android.net.Uri;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.UserInfo3;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 对话列表获取用户信息接口回调
 *
 * @see ConversationListActivity
 *
 */
class ConversationListUserInfoRequest extends ApiRequest {
    final ConversationListActivity activity;

    ConversationListUserInfoRequest(ConversationListActivity activity, Map<String, String> params, String requestCode) {
        super(params, requestCode);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Only code 0 updates the cache; other codes leave the existing cache entries as they are.
        if (getCode() == 0) {
            Type type = new ConversationListUserInfoTypeToken(this).getType();
            Gson gson = new Gson();
            BaseResponse<UserInfo3> res = gson.fromJson(getResponse().toString(), type);
            UserInfo3 userinfo = (UserInfo3) res.getData();
            // The name and portrait come straight from the server reply for that user id.
            RongIM.getInstance().refreshUserInfoCache(
                    new UserInfo(userinfo.getUserid(), userinfo
                            .getName(), Uri.parse(userinfo
                            .getPortraitUri())));
        }
    }

    @Override
    public void onError(VolleyError error) {
    }
}
