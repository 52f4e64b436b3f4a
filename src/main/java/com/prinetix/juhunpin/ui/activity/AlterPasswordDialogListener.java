/*
 * Confirm handler for a dialog shown from AlterPasswordActivity.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogConfirmListener;

class AlterPasswordDialogListener implements NbDialogConfirmListener {
    final AlterPasswordActivity activity;

    AlterPasswordDialogListener(AlterPasswordActivity cl) {
        activity = cl;
    }

    @Override
    public void onConfirm(CommonDialog commondialog, View view) {
        // Dismissing is the only effect of confirming; nothing is sent or saved here.
        commondialog.dismiss();
    }
}
