/*
 * Per-group part of an OrderRequest: setters fill the shop id, the shipping id, a message string
 * and the CartItem list. Gson writes these under shop_id, shipping_id, message and goods.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShopOrder implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("shop_id")
    private String shop_id;
    @SerializedName("shipping_id")
    private String shipping_id;
    @SerializedName("message")
    private String message;
    @SerializedName("goods")
    private List<CartItem> goods;

    public void setShopId(String shopId) {
        this.shop_id = shopId;
    }
    public void setShippingId(String shippingId) {
        this.shipping_id = shippingId;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    /**
     * Keeps the caller's list itself, so later changes to it show up when the request is
     * serialized.
     */
    public void setGoods(List<CartItem> cartGoodsList) {
        this.goods = cartGoodsList;
    }
}
