/*
 * Captures BaseResponse<PageResult<List<CoinRecord>>> as a runtime Type so Gson builds typed coin
 * records inside the page. The request field is only stored.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.CoinRecord;
import com.prinetix.juhunpin.model.PageResult;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MyQixiCoinTypeToken extends TypeToken<BaseResponse<PageResult<List<CoinRecord>>>> {
    final MyQixiCoinRequest request;

    MyQixiCoinTypeToken(MyQixiCoinRequest myQixiCoinRequest) {
        this.request = myQixiCoinRequest;
    }
}
