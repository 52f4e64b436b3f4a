/*
 * Return-detail click listener with an empty onClick, leaving taps on its view without effect.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class ReturnDetailNoopListener implements View.OnClickListener{
    final ReturnDetailActivity activity;
    ReturnDetailNoopListener(ReturnDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
    }
}
