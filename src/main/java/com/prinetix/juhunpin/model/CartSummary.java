/*
 * Top level of a cart reply: a list of CartShop groups plus the total amount, kept both as raw
 * text and in a preformatted form. Each getter returns its value unchanged.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CartSummary implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("goods")
    private List<CartShop> goods;
	@SerializedName("total_amount")
    private String total_amount;
	@SerializedName("format_total_amount")
    private String format_total_amount;

    public List<CartShop> getGoods() {
        return goods;
    }

    public String getTotalAmount() {
        return total_amount;
    }

	public String getFormatTotalAmount() {
		return format_total_amount;
	}
}
