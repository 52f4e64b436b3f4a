/*
 * Registration-screen confirm listener that dismisses the dialog on confirm, leaving the user on
 * the same screen with the form unchanged.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogConfirmListener;

class RegisterErrorDialogListener implements NbDialogConfirmListener{
    final RegisterActivity activity;
    RegisterErrorDialogListener(RegisterActivity activity){
        this.activity = activity;
    }
    @Override
    public void onConfirm(CommonDialog dialog, View view) {
        dialog.dismiss();
    }
}
