/*
 * Gson model holding a single "order_id" value returned by the server; getOrderId gives null when
 * the key is missing.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderIdData implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("order_id")
	private String order_id;

    public String getOrderId() {
        return order_id;
    }

}
