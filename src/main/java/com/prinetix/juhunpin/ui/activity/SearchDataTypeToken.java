/*
 * Captures the generic type BaseResponse<SearchKeywords> so Gson can deserialize search replies
 * with the type argument intact.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.SearchKeywords;
import com.google.gson.reflect.TypeToken;

class SearchDataTypeToken extends TypeToken<BaseResponse<SearchKeywords>> {
    final SearchDataCallback callback;

    SearchDataTypeToken(SearchDataCallback cl) {
        callback = cl;
    }
}
