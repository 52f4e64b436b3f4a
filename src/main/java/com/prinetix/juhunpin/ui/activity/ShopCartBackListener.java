/*
 * Click handler that closes ShopCartActivity by calling finish on it.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class ShopCartBackListener implements android.view.View.OnClickListener {
    final ShopCartActivity activity;

    ShopCartBackListener(ShopCartActivity shopcartactivity) {
        activity = shopcartactivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
