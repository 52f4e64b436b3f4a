package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.Bank;
import com.prinetix.juhunpin.model.BaseResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing TypeToken keeps the full generic type BaseResponse<List<Bank>> at run time, so Gson
 * can build the nested list of Bank objects.
 */
class BankListTypeToken extends
        TypeToken<BaseResponse<List<Bank>>> {
    final BankListRequest request;

    BankListTypeToken(BankListRequest request) {
        this.request = request;
    }
}
