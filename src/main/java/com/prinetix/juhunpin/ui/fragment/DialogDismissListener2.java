/*
 * Cancel callback for OrderListFragment's confirm dialog; it dismisses the dialog it receives and
 * sends nothing, so the order stays unchanged.
 */
package com.prinetix.juhunpin.ui.fragment;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogCancelListener;

class DialogDismissListener2 implements NbDialogCancelListener {
    final OrderListFragment fragment;

    DialogDismissListener2(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(CommonDialog commonDialog) {
        commonDialog.dismiss();
    }
}
