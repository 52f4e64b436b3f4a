/*
 * Confirm handler for an EntryActivity CommonDialog. Confirming just closes the dialog, with no
 * further change to the activity.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogConfirmListener;

class EntryDismissListener implements NbDialogConfirmListener {
    final EntryActivity activity;

    EntryDismissListener(EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(CommonDialog dialog, View view) {
        dialog.dismiss();
    }
}
