/*
 * Confirm listener for one of ForgetPasswordActivity's dialogs. Confirming only dismisses the
 * given dialog and leaves the activity's state unchanged.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogConfirmListener;

class ForgetPhoneDialogDismissListener implements NbDialogConfirmListener {

    final ForgetPasswordActivity activity;

    ForgetPhoneDialogDismissListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(CommonDialog dialog, View view) {
        dialog.dismiss();
    }
}
