/*
 * Gson type key for BaseResponse<TrackingInfo>, so LookWuliuRequest gets a typed TrackingInfo back
 * from getData.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.TrackingInfo;
import com.google.gson.reflect.TypeToken;

class LookWuliuTypeToken extends TypeToken<BaseResponse<TrackingInfo>> {
    final LookWuliuRequest request;

    LookWuliuTypeToken(LookWuliuRequest lookWuliuRequest) {
        this.request = lookWuliuRequest;
    }
}
