/*
 * Cancel handler for ShopCartActivity dialogs that only dismisses the dialog. No cart state
 * changes when the user cancels.
 */
package com.prinetix.juhunpin.ui.activity;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogCancelListener;

class ShopCartDialogCancelListener implements NbDialogCancelListener {
    final ShopCartActivity activity;

    ShopCartDialogCancelListener(ShopCartActivity cl) {
        activity = cl;
    }

    @Override
    public void onCancel(CommonDialog commondialog) {
        commondialog.dismiss();
    }
}
