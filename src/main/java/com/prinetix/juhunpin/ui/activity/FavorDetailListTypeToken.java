/*
 * Gives Gson the full generic type BaseResponse of a List of Article2, which erasure would
 * otherwise lose.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.google.gson.reflect.TypeToken;

class FavorDetailListTypeToken extends TypeToken<BaseResponse<java.util.List<com.prinetix.juhunpin.model.Article2>>> {
        final FavorDetailListRequest request;
        FavorDetailListTypeToken( FavorDetailListRequest request ) {
            this.request = request;
        }
}
