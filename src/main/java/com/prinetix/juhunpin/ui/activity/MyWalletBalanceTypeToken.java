/*
 * Captures BaseResponse<AccountInfo<CoinRecordPage<List<CoinRecord>>>> as a runtime Type. This
 * lets Gson build every nested level with its real type instead of generic maps. The request field
 * is only stored.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.AccountInfo;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.CoinRecord;
import com.prinetix.juhunpin.model.CoinRecordPage;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MyWalletBalanceTypeToken extends TypeToken<BaseResponse<AccountInfo<CoinRecordPage<List<CoinRecord>>>>> {
    final MyWalletBalanceRequest request;

    MyWalletBalanceTypeToken(MyWalletBalanceRequest myWalletBalanceRequest) {
        this.request = myWalletBalanceRequest;
    }
}
