/*
 * Gson type token for BaseResponse<PageResult2<List<ReturnItem>>>; the subclass keeps that nested
 * generic type at runtime, so parsing yields typed return items.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.bean.ReturnItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ReturnDetailTypeToken extends TypeToken<BaseResponse<PageResult2<List<ReturnItem>>>> {
    final ReturnDetailRequest request;
    ReturnDetailTypeToken(ReturnDetailRequest request){
        this.request = request;
    }
}
