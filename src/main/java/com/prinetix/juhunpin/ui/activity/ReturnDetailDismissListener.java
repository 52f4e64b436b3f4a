package com.prinetix.juhunpin.ui.activity;

import cn.jalmeza.nbdialog.a.b_2;
import cn.jalmeza.nbdialog.f;

/**
 * Single-argument dialog callback that only dismisses the dialog.
 */
class ReturnDetailDismissListener implements b_2{
    final ReturnDetailActivity activity;
    ReturnDetailDismissListener(ReturnDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void a(f dialog) {
        dialog.dismiss();
    }
}
