/*
 * Bundles a ReturnOrder with the CouponList that came with it, decoded from the two sibling keys
 * order and coupons in one reply.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderCoupons implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("order")
    private ReturnOrder order;
    @SerializedName("coupons")
    private CouponList coupons;

    public ReturnOrder getOrder() {
        return order;
    }

    public CouponList getCoupons() {
        return coupons;
    }
}
