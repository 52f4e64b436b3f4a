/*
 * Confirm handler that leaves the payment screen for MyOrderActivity with order_status 1. It
 * dismisses the dialog before starting the new activity, then finishes this one.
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
class ClientSDKPendingOrderDialogListener implements NbDialogConfirmListener{

    final ClientSDKActivity activity;

    ClientSDKPendingOrderDialogListener(ClientSDKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(CommonDialog commonDialog, View view) {
        Intent it = new Intent(activity, MyOrderActivity.class);
        it.putExtra("order_status", 1);
        commonDialog.dismiss();
        activity.startActivity(it);
        activity.finish();
    }
}
