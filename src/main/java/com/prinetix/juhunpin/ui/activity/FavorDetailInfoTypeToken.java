/*
 * Gives Gson the parameterized type BaseResponse of CommentPage, which a class literal cannot
 * express because of erasure.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.google.gson.reflect.TypeToken;

class FavorDetailInfoTypeToken extends
	TypeToken<BaseResponse<com.prinetix.juhunpin.model.CommentPage>> {
        final FavorDetailInfoRequest request;
        FavorDetailInfoTypeToken( FavorDetailInfoRequest request ) {
            this.request = request;
        }
}
