/*
 * Confirm handler for a CommonDialog shown by EntryActivity. It only dismisses the dialog, leaving
 * the activity and its state untouched.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogConfirmListener;

class EntryCancelListener implements NbDialogConfirmListener {
    final EntryActivity activity;

    EntryCancelListener(EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(CommonDialog dialog, View view) {
        dialog.dismiss();
    }
}
