/*
 * Gson TypeToken subclass whose getType yields BaseResponse<PageResult2<List<Article2>>>, so
 * CollectRequest can parse the generic page; the stored request is not read here.
 */
package com.prinetix.juhunpin.ui.fragment;

import com.prinetix.juhunpin.model.Article2;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CollectTypeToken extends TypeToken<BaseResponse<PageResult2<List<Article2>>>> {
    private final CollectRequest request;

    CollectTypeToken(CollectRequest collectRequest) {
        request = collectRequest;
    }
}
