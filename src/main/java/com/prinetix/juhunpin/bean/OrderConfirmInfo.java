package com.prinetix.juhunpin.bean;

import com.prinetix.juhunpin.model.CartSummary;

/**
 * The order preview (order/confirm): the cart summary.
 */
public class OrderConfirmInfo extends CartSummary {
    private static final long serialVersionUID = 1L;
}
