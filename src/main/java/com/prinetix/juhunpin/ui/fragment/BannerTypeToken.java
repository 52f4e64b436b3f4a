/*
 * Gson type token whose subclassing keeps BaseResponse<List<Advertisement>> available at run time
 * for parsing banner responses.
 */
package com.prinetix.juhunpin.ui.fragment;

import com.prinetix.juhunpin.model.Advertisement;
import com.prinetix.juhunpin.model.BaseResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BannerTypeToken extends TypeToken<BaseResponse<List<Advertisement>>> {

	final BannerRequest request;

	BannerTypeToken(BannerRequest request) {
		this.request = request;
	}
}
