/*
 * Captures BaseResponse of GoodsDetail as a full generic type for Gson, which erasure would
 * otherwise reduce.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.google.gson.reflect.TypeToken;

class FavorGoodsInfoTypeToken extends
	TypeToken<BaseResponse<com.prinetix.juhunpin.model.GoodsDetail>> {

	final FavorGoodsInfoRequest request;
	
	FavorGoodsInfoTypeToken( FavorGoodsInfoRequest request ) {
        this.request = request;
    }
}
