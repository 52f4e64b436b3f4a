/*
 * Sale-goods click listener with an empty onClick, so taps on its view do nothing.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class SaleGoodsNoopListener implements View.OnClickListener{
    final SaleGoodsActivity activity;
    SaleGoodsNoopListener(SaleGoodsActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
    }
}
