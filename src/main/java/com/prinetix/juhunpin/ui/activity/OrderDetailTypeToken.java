/*
 * Subclassing TypeToken records BaseResponse<Order> in the class signature, which is how Gson
 * recovers that generic type at runtime.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.Order;
import com.google.gson.reflect.TypeToken;

class OrderDetailTypeToken extends TypeToken<BaseResponse<Order>> {
    final OrderDetailRequest request;
    OrderDetailTypeToken(OrderDetailRequest request){
        this.request = request;
    }
}
