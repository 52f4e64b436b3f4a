/*
 * Confirm listener for a CommonDialog on the login screen; onConfirm acts on the dialog argument
 * alone, closing it without touching the stored LoginActivity.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogConfirmListener;

class LoginDialogDismissAltListener implements NbDialogConfirmListener {
    final LoginActivity activity;

    LoginDialogDismissAltListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onConfirm(CommonDialog dialog, View view) {
        dialog.dismiss();
    }
}
