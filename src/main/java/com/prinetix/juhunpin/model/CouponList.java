/*
 * Coupon reply body: a count kept as text plus the decoded Coupon list. The count is stored
 * separately and is not derived from the list size.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CouponList implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("count")
    private String count;
    @SerializedName("coupons_list")
    private List<Coupon> coupons_list;

    public String getCount() {
        return count;
    }

    public List<Coupon> getCouponsList() {
        return coupons_list;
    }
}
