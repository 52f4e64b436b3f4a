package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import cn.jalmeza.nbdialog.a.c_2;
import cn.jalmeza.nbdialog.f;

/**
 * Confirm callback for the password dialog. It only dismisses the dialog.
 */
class AlterPasswordConfirmListener implements c_2{
    final AlterPasswordActivity activity;
    AlterPasswordConfirmListener(AlterPasswordActivity activity){
        this.activity = activity;
    }
    @Override
    public void a(f dialog, View view) {
        dialog.dismiss();
    }
}
