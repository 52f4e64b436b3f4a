package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import cn.jalmeza.nbdialog.a.c_2;
import cn.jalmeza.nbdialog.f;

/**
 * Warning dialog button callback. It only dismisses the dialog.
 */
class RegisterWarnDialogListener implements c_2{
    final RegisterActivity activity;
    RegisterWarnDialogListener(RegisterActivity activity){
        this.activity = activity;
    }
    @Override
    public void a(f dialog, View view) {
        dialog.dismiss();
    }
}
