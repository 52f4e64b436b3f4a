/*
 * Confirm handler for a CommonDialog shown by MyInfoActivity. It only dismisses the dialog it is
 * passed and does not read the stored activity reference.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogConfirmListener;

class MyInfoDialogConfirmListener implements NbDialogConfirmListener {
    final MyInfoActivity activity;

    MyInfoDialogConfirmListener(MyInfoActivity myInfoActivity) {
        this.activity = myInfoActivity;
    }

    @Override
    public void onConfirm(CommonDialog dialog, View v) {
        dialog.dismiss();
    }
}
