package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import cn.jalmeza.nbdialog.a.c_2;
import cn.jalmeza.nbdialog.f;

/**
 * Agreement dialog button callback. Dismissing the dialog is its only effect.
 */
class RegisterAgreementDialogListener implements c_2{
    final RegisterActivity activity;
    RegisterAgreementDialogListener(RegisterActivity activity){
        this.activity = activity;
    }
    @Override
    public void a(f dialog, View view) {
        dialog.dismiss();
    }
}
