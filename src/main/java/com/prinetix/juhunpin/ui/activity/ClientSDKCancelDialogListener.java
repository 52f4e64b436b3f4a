/*
 * Cancel side of a dialog on the payment screen: it only dismisses the dialog, leaving the order
 * and the activity as they were.
 */
package com.prinetix.juhunpin.ui.activity;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogCancelListener;

/**
 * @see ClientSDKActivity
 *
 */
class ClientSDKCancelDialogListener implements NbDialogCancelListener{

    final ClientSDKActivity activity;

    ClientSDKCancelDialogListener(ClientSDKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(CommonDialog commonDialog) {
        commonDialog.dismiss();
    }
}
