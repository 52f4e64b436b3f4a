/*
 * Dismisses whichever CommonDialog calls onConfirm, so a login-screen dialog using it closes on
 * confirm and leaves the LoginActivity as it is.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogConfirmListener;

class LoginDialogDismissListener implements NbDialogConfirmListener {
    final LoginActivity activity;

    LoginDialogDismissListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onConfirm(CommonDialog dialog, View view) {
        dialog.dismiss();
    }
}
