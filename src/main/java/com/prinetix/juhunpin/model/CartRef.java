/*
 * Wraps the single cart_id value read from a reply; getCartId returns null when the key is absent.
 */
package com.prinetix.juhunpin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CartRef implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("cart_id")
    private String cart_id;

    public String getCartId() {
        return cart_id;
    }
}
