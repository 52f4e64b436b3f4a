/*
 * Click handler that finishes the sale-goods activity; nothing is saved or sent before the screen
 * closes.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class SaleGoodsBackListener implements View.OnClickListener{
    final SaleGoodsActivity activity;
    SaleGoodsBackListener(SaleGoodsActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
