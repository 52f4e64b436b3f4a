package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import cn.jalmeza.nbdialog.a.c_2;
import cn.jalmeza.nbdialog.f;

/**
 * Dialog button callback for the password screen. It only dismisses the dialog.
 */
class AlterPasswordDismissListener implements c_2{
    final AlterPasswordActivity activity;
    AlterPasswordDismissListener(AlterPasswordActivity activity){
        this.activity = activity;
    }
    @Override
    public void a(f dialog, View view) {
        dialog.dismiss();
    }
}
