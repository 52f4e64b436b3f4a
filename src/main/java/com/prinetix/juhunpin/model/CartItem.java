/*
 * Outgoing record that the client fills through setters to describe one cart line, which Gson
 * writes as JSON under the cart_id, goods_id, num and attr keys.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CartItem implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("cart_id")
    private String cart_id;
    @SerializedName("goods_id")
    private String goods_id;
    @SerializedName("num")
    private String num;
    @SerializedName("attr")
    private String attr;

    public void setCartId(String cartId) {
        this.cart_id = cartId;
    }

    public void setGoodsId(String goodsId) {
        this.goods_id = goodsId;
    }

    /**
     * The quantity travels as a string, so callers convert numbers before passing them in.
     */
    public void setNum(String number) {
        this.num = number;
    }

    public void setAttr(String attribute) {
        this.attr = attribute;
    }
}
