/*
 * Confirm callback for a dialog on the password-change screen: pressing confirm closes the
 * CommonDialog passed in and leaves the activity untouched.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogConfirmListener;

class AlterPasswordConfirmListener implements NbDialogConfirmListener{
    final AlterPasswordActivity activity;
    AlterPasswordConfirmListener(AlterPasswordActivity activity){
        this.activity = activity;
    }
    @Override
    public void onConfirm(CommonDialog dialog, View view) {
        dialog.dismiss();
    }
}
