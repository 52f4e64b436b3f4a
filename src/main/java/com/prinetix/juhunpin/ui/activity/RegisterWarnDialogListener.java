/*
 * Registration confirm callback: its only action on confirm is dismissing the dialog, so the
 * activity and its inputs stay untouched.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogConfirmListener;

class RegisterWarnDialogListener implements NbDialogConfirmListener{
    final RegisterActivity activity;
    RegisterWarnDialogListener(RegisterActivity activity){
        this.activity = activity;
    }
    @Override
    public void onConfirm(CommonDialog dialog, View view) {
        dialog.dismiss();
    }
}
