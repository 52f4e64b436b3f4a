/*
 * Confirm callback tied to the registration screen: a confirm press dismisses the given dialog and
 * does nothing more, so the form stays as entered.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogConfirmListener;

class RegisterAgreementDialogListener implements NbDialogConfirmListener{
    final RegisterActivity activity;
    RegisterAgreementDialogListener(RegisterActivity activity){
        this.activity = activity;
    }
    @Override
    public void onConfirm(CommonDialog dialog, View view) {
        dialog.dismiss();
    }
}
