/*
 * Generic page wrapper whose arr_list holds the page content of type T, with the paging counters
 * and totals all kept as strings.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PageResult2<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("now_page")
    private String now_page;
    @SerializedName("page_number")
    private String page_number;
    @SerializedName("page_total")
    private String page_total;
    @SerializedName("goods_total")
    private String goods_total;
    @SerializedName("article_total")
    private String article_total;
    @SerializedName("cat_icon")
    private String cat_icon;
    /**
     * Gson can build T only when the enclosing field's full generic type is known, as with the
     * PageResult2<List<GoodsItem>> fields that use this class. Without that type, list items
     * decode as generic maps.
     */
    @SerializedName("arr_list")
    private T arr_list;

    public T getArrList() {
        return arr_list;
    }

    public String getArticleTotal() {
        return article_total;
    }

    public String getCatIcon() {
        return cat_icon;
    }
}
