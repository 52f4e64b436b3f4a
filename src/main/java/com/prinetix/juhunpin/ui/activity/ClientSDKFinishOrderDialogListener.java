/*
 * Confirm handler on the payment screen. It dismisses the dialog, opens MyOrderActivity with
 * order_status 3 and then finishes this screen, so back does not return to it.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.view.View;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogConfirmListener;

/**
 * @see ClientSDKActivity
 *
 */
class ClientSDKFinishOrderDialogListener implements NbDialogConfirmListener{

    final ClientSDKActivity activity;

    ClientSDKFinishOrderDialogListener(ClientSDKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(CommonDialog commonDialog, View view) {
        commonDialog.dismiss();
        Intent it = new Intent(activity, MyOrderActivity.class);
        it.putExtra("order_status", 3);
        activity.startActivity(it);
        activity.finish();
    }
}
