package com.prinetix.juhunpin.bean;

import com.prinetix.juhunpin.model.OrderIdData;

/**
 * The answer to order/submit: the new order's id.
 */
public class OrderSubmitInfo extends OrderIdData {
    private static final long serialVersionUID = 1L;
}
