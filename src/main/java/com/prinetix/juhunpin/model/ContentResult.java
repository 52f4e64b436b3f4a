/*
 * Combined result holding two independently paged lists under goods_list and article_list, each
 * wrapped in its own PageResult2. Either one is null when its key is absent.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ContentResult implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("goods_list")
    private PageResult2<List<GoodsItem>> goods_list;
    @SerializedName("article_list")
    private PageResult2<List<Article2>> article_list;

    public PageResult2<List<GoodsItem>> getGoodsList() {
        return goods_list;
    }

    public PageResult2<List<Article2>> getArticleList() {
        return article_list;
    }
}
