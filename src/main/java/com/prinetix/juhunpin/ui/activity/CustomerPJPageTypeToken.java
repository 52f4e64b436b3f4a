/*
 * Supplies the generic type BaseResponse<PageResult2<List<Comment>>> to Gson, so
 * CustomerPJPageRequest can deserialize the paged comment list with its element type kept.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.model.Comment;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CustomerPJPageTypeToken extends TypeToken<BaseResponse<PageResult2<List<Comment>>>> {
    final CustomerPJPageRequest request;

    CustomerPJPageTypeToken(CustomerPJPageRequest request) {
        this.request = request;
    }
}
