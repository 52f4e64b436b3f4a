/*
 * Cancel callback for an order-detail dialog: on cancel it only dismisses the dialog it receives,
 * with no change to the order screen.
 */
package com.prinetix.juhunpin.ui.activity;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogCancelListener;

class OrderDetailCancelDialogListener implements NbDialogCancelListener{
    final OrderDetailActivity activity;
    OrderDetailCancelDialogListener(OrderDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onCancel(CommonDialog dialog) {
        dialog.dismiss();
    }
}
