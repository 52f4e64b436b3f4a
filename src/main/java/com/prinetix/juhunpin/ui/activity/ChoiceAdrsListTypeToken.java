/*
 * Keeps the nested generic type BaseResponse<PageResult2<List<Address>>> for Gson, which a plain
 * Class cannot express because of type erasure.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.Address;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 *
 * @see ChoiceAdrsListRequest
 *
 */
class ChoiceAdrsListTypeToken extends
        TypeToken<BaseResponse<PageResult2<List<Address>>>> {

    final ChoiceAdrsListRequest request;

    ChoiceAdrsListTypeToken(ChoiceAdrsListRequest request) {
        this.request = request;
    }
}
