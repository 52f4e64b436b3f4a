/*
 * Confirm listener for a dialog tied to an AlterPasswordActivity; confirming only dismisses the
 * dialog and does nothing else with the activity.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogConfirmListener;

class AlterPasswordDialogListener2 implements NbDialogConfirmListener {
    final AlterPasswordActivity activity;

    AlterPasswordDialogListener2(AlterPasswordActivity activity2) {
        this.activity = activity2;
    }

    public void onConfirm(CommonDialog commonDialog, View view) {
        commonDialog.dismiss();
    }
}
