/*
 * Captures BaseResponse<PageResult<List<CoinRecord>>> as a runtime Type so Gson builds typed coin
 * records for the wallet totals. The request field is only stored.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.CoinRecord;
import com.prinetix.juhunpin.model.PageResult;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MyWalletCoinTypeToken extends TypeToken<BaseResponse<PageResult<List<CoinRecord>>>> {
    final MyWalletCoinRequest request;

    MyWalletCoinTypeToken(MyWalletCoinRequest myWalletCoinRequest) {
        this.request = myWalletCoinRequest;
    }
}
