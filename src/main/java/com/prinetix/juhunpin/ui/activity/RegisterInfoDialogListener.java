package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import cn.jalmeza.nbdialog.a.c_2;
import cn.jalmeza.nbdialog.f;

/**
 * Info dialog button callback. It only dismisses the dialog.
 */
class RegisterInfoDialogListener implements c_2{
    final RegisterActivity activity;
    RegisterInfoDialogListener(RegisterActivity activity){
        this.activity = activity;
    }
    @Override
    public void a(f dialog, View view) {
        dialog.dismiss();
    }
}
