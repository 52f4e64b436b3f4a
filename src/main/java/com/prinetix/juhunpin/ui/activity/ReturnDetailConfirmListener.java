package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import cn.jalmeza.nbdialog.a.c_2;
import cn.jalmeza.nbdialog.f;

/**
 * Confirm callback that calls cancelReturn and does not dismiss the dialog itself.
 */
class ReturnDetailConfirmListener implements c_2{
    final ReturnDetailActivity activity;
    ReturnDetailConfirmListener(ReturnDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void a(f dialog, View view) {
        activity.cancelReturn();
    }
}
