/*
 * Gson TypeToken subclass keeping the full generic type
 * BaseResponse<PageResult2<List<ReturnOrder>>>. CompletedOrderListRequest passes this type to
 * fromJson so the nested order list is parsed as ReturnOrder objects.
 */
package com.prinetix.juhunpin.ui.fragment;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.model.ReturnOrder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CompletedOrderListTypeToken extends TypeToken<BaseResponse<PageResult2<List<ReturnOrder>>>> {
    final CompletedOrderListRequest request;

    CompletedOrderListTypeToken(CompletedOrderListRequest request) {
        this.request = request;
    }
}
