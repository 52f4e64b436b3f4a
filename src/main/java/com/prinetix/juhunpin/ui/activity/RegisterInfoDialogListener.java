/*
 * Confirm listener for the registration screen; on confirm it dismisses the dialog it is given and
 * makes no other change.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogConfirmListener;

class RegisterInfoDialogListener implements NbDialogConfirmListener{
    final RegisterActivity activity;
    RegisterInfoDialogListener(RegisterActivity activity){
        this.activity = activity;
    }
    @Override
    public void onConfirm(CommonDialog dialog, View view) {
        dialog.dismiss();
    }
}
