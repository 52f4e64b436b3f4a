/*
 * Confirm handler for the call dialog: dismisses the dialog, then starts an ACTION_CALL intent for
 * a fixed tel: URI from the activity.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogConfirmListener;

/**
 * @see CarDetailActivity
 */
class CarDetailCallDialogListener implements NbDialogConfirmListener{

    final CarDetailActivity activity;

    CarDetailCallDialogListener(CarDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onConfirm(CommonDialog commonDialog, View view) {
        commonDialog.dismiss();
        // 拨打客服电话
        Intent intent = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:4000000000"));
        // ACTION_CALL places the call directly instead of opening the dialer, and on Android it
        // needs the CALL_PHONE permission.
        activity.startActivity(intent);
    }
}
