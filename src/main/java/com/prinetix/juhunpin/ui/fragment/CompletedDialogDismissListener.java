/*
 * Cancel callback attached through setConfirmListener in CompletedOrderListFragment.onOrderAction;
 * cancelling only dismisses the dialog passed in and sends no request, so the order is left
 * unchanged.
 */
package com.prinetix.juhunpin.ui.fragment;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogCancelListener;

class CompletedDialogDismissListener implements NbDialogCancelListener {
    final CompletedOrderListFragment fragment;

    CompletedDialogDismissListener(CompletedOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(CommonDialog commonDialog) {
        commonDialog.dismiss();
    }
}
