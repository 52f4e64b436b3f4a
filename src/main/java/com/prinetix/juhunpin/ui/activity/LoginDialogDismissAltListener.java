package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import cn.jalmeza.nbdialog.f;
import cn.jalmeza.nbdialog.a.c_2;

class LoginDialogDismissAltListener implements c_2 {
    final LoginActivity activity;

    LoginDialogDismissAltListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    /**
     * Same as LoginDialogDismissListener: dismisses the given dialog and nothing else.
     */
    @Override
    public void a(f dialog, View view) {
        dialog.dismiss();
    }
}
