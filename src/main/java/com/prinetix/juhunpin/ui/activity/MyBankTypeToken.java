/*
 * Gson type key for BaseResponse<List<BankCard>>, used by MyBankRequest to read the bank list.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.BankCard;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MyBankTypeToken extends TypeToken<BaseResponse<List<BankCard>>> {
    final MyBankRequest request;

    MyBankTypeToken(MyBankRequest myBankRequest) {
        this.request = myBankRequest;
    }
}
