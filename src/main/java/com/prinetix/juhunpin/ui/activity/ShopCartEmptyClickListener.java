/*
 * Click listener with an empty body, so clicks on any view that uses it have no effect.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class ShopCartEmptyClickListener implements android.view.View.OnClickListener {
    final ShopCartActivity activity;

    ShopCartEmptyClickListener(ShopCartActivity cl) {
        activity = cl;
    }

    @Override
    public void onClick(View view) {
    }
}
