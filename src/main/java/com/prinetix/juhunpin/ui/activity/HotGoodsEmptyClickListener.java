/*
 * Click listener for HotGoodsActivity whose click handler is empty, so clicks on its view trigger
 * nothing.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class HotGoodsEmptyClickListener implements View.OnClickListener {

    private final HotGoodsActivity activity;

    HotGoodsEmptyClickListener(HotGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }


}
