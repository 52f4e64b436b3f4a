/*
 * Another confirm callback for the password-change screen with the same body as the other one, so
 * a confirm press only dismisses the given dialog.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogConfirmListener;

class AlterPasswordDismissListener implements NbDialogConfirmListener{
    final AlterPasswordActivity activity;
    AlterPasswordDismissListener(AlterPasswordActivity activity){
        this.activity = activity;
    }
    @Override
    public void onConfirm(CommonDialog dialog, View view) {
        dialog.dismiss();
    }
}
