/*
 * Click listener that finishes HotGoodsActivity; it serves as the back control of the hot goods
 * list.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class HotGoodsBackListener implements View.OnClickListener {

    private final HotGoodsActivity activity;

    HotGoodsBackListener(HotGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
