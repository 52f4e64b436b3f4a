/*
 * Captures the generic type BaseResponse<UpdateInfo> so Gson can deserialize the version reply
 * with its type argument intact.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.UpdateInfo;
import com.google.gson.reflect.TypeToken;

class SplashUpdateTypeToken extends TypeToken<BaseResponse<UpdateInfo>> {
    final SplashUpdateCallback callback;

    SplashUpdateTypeToken(SplashUpdateCallback cl) {
        callback = cl;
    }
}
