package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.GoodsDetail;
import com.google.gson.reflect.TypeToken;

// Gson type token for the goods details response.
class GoodsDetailsTypeToken extends TypeToken<BaseResponse<GoodsDetail>> {
}
