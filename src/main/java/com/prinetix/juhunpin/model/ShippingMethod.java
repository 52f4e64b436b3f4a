package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One shipping choice decoded from JSON, with its id, name, and fee in both raw and formatted
 * form. getShippingId supplies the kind of value that ShopOrder.setShippingId takes.
 */
public class ShippingMethod implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("shipping_id")
    private String shipping_id;
    @SerializedName("shipping_name")
    private String shipping_name;
    @SerializedName("shipping_fee")
    private String shipping_fee;
    @SerializedName("format_shipping_fee")
    private String format_shipping_fee;

    public String getShippingId() {
        return shipping_id;
    }
}
