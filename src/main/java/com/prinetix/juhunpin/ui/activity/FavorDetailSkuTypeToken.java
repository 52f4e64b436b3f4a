/*
 * Supplies Gson with the parameterized type BaseResponse of ArticleStats, kept intact by
 * subclassing TypeToken.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.ArticleStats;
import com.prinetix.juhunpin.model.BaseResponse;
import com.google.gson.reflect.TypeToken;

class FavorDetailSkuTypeToken extends TypeToken<BaseResponse<ArticleStats>> {

    final FavorDetailSkuRequest request;
    
    FavorDetailSkuTypeToken( FavorDetailSkuRequest request ) {
        this.request = request;
    }
}
