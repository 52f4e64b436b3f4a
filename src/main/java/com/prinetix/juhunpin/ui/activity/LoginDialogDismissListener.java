package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import cn.jalmeza.nbdialog.f;
import cn.jalmeza.nbdialog.a.c_2;

class LoginDialogDismissListener implements c_2 {
    final LoginActivity activity;

    LoginDialogDismissListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    /**
     * Only dismisses the dialog passed in; the activity is left as is.
     */
    @Override
    public void a(f dialog, View view) {
        dialog.dismiss();
    }
}
