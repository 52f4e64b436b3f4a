/*
 * Click handler that finishes the return-detail activity, closing the screen it is attached to.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class ReturnDetailBackListener implements View.OnClickListener{
    final ReturnDetailActivity activity;
    ReturnDetailBackListener(ReturnDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
