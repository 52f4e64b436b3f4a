/*
 * Gson type token capturing BaseResponse<FilterData> at runtime, used by FilterTask to parse
 * filter data.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.FilterData;
import com.google.gson.reflect.TypeToken;

class StoreInfoType extends TypeToken<BaseResponse<FilterData>> {
	final FilterTask request;

	StoreInfoType(FilterTask request) {
		this.request = request;
	}
}
