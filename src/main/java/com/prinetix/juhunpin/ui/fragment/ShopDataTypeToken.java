/*
 * Gives Gson the DataResponse type for ShopDataCallback; the callback reference is only stored.
 */
package com.prinetix.juhunpin.ui.fragment;

import com.prinetix.juhunpin.model.DataResponse;
import com.google.gson.reflect.TypeToken;

class ShopDataTypeToken extends
		TypeToken<DataResponse> {
	final ShopDataCallback owner;

	ShopDataTypeToken(ShopDataCallback callback) {
		this.owner = callback;
	}

}
