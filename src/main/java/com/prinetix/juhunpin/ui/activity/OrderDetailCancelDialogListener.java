package com.prinetix.juhunpin.ui.activity;

import cn.jalmeza.nbdialog.a.b_2;
import cn.jalmeza.nbdialog.f;

/**
 * Dialog callback that receives only the dialog and just dismisses it.
 */
class OrderDetailCancelDialogListener implements b_2{
    final OrderDetailActivity activity;
    OrderDetailCancelDialogListener(OrderDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void a(f dialog) {
        dialog.dismiss();
    }
}
