/*
 * Captures the generic type BaseResponse<ContentResult> so Gson can deserialize this reply with
 * its type argument intact.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.ContentResult;
import com.google.gson.reflect.TypeToken;

class SearchSuggestTypeToken extends TypeToken<BaseResponse<ContentResult>> {
    final SearchSuggestCallback callback;

    SearchSuggestTypeToken(SearchSuggestCallback cl) {
        callback = cl;
    }
}
