/*
 * Captures BaseResponse<CommentPage> as a runtime Type, so Gson can build the nested generic
 * response parsed by CustomerPJListRequest.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.CommentPage;
import com.google.gson.reflect.TypeToken;

class CustomerPJListTypeToken extends TypeToken<BaseResponse<CommentPage>> {
    final CustomerPJListRequest request;

    CustomerPJListTypeToken(CustomerPJListRequest request) {
        this.request = request;
    }
}
