/*
 * Outgoing order body: the client sets one address id and a ShopOrder list, and Gson then writes
 * both as address_id and goods_list. The list is stored by reference, so later edits to it are
 * included when serialized.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("address_id")
    private String address_id;
    @SerializedName("goods_list")
    private List<ShopOrder> goods_list;

    public void setAddressId(String addressId) {
        this.address_id = addressId;
    }

    public void setGoodsList(List<ShopOrder> shopOrderList) {
        this.goods_list = shopOrderList;
    }
}
