/*
 * Pairs a brand image string with one page of goods, and offers getData as a shortcut to that
 * page's list.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BrandGoods implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("brand_thumb")
    private String brand_thumb;
    @SerializedName("shop_goods")
    private PageResult2<List<GoodsItem>> shop_goods;

    public String getBrandThumb() {
        return brand_thumb;
    }

    public PageResult2<List<GoodsItem>> getShopGoods() {
        return shop_goods;
    }

    /**
     * Delegates to the nested page's arr_list, so it throws NullPointerException when the reply
     * had no shop_goods key and Gson left the field null.
     */
    public List<GoodsItem> getData() {
        return shop_goods.getArrList();
    }
}
