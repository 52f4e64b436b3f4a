/*
 * Gson type key for the account reply: AccountInfo whose log is a PageResult2 holding a List of
 * CoinRecord, which matches the casts in MyAccountHandler.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.AccountInfo;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.CoinRecord;
import com.prinetix.juhunpin.model.PageResult2;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MyAccountTypeToken extends TypeToken<BaseResponse<AccountInfo<PageResult2<List<CoinRecord>>>>> {
    final MyAccountRequest request;

    MyAccountTypeToken(MyAccountRequest myAccountRequest) {
        this.request = myAccountRequest;
    }
}
