/*
 * Holds the full generic type BaseResponse<PageResult2<List<Comment>>> for Gson, so
 * CustomerPJRefreshRequest can parse a response whose list elements stay typed as Comment.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.model.Comment;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CustomerPJRefreshTypeToken extends TypeToken<BaseResponse<PageResult2<List<Comment>>>> {
    final CustomerPJRefreshRequest request;

    CustomerPJRefreshTypeToken(CustomerPJRefreshRequest request) {
        this.request = request;
    }
}
