package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import cn.jalmeza.nbdialog.f;
import cn.jalmeza.nbdialog.a.c_2;

/**
 * Dialog button callback that only dismisses the dialog. The activity is untouched.
 */
class ForgetPhoneDialogDismissListener implements c_2 {

    final ForgetPasswordActivity activity;

    ForgetPhoneDialogDismissListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(f dialog, View view) {
        dialog.dismiss();
    }
}
