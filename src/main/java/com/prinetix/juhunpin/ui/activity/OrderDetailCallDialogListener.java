/*
 * Confirm callback for the order-detail call dialog: it closes the dialog, then calls the number
 * fixed in the tel: URI.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogConfirmListener;

class OrderDetailCallDialogListener implements NbDialogConfirmListener{
    final OrderDetailActivity activity;
    OrderDetailCallDialogListener(OrderDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onConfirm(CommonDialog dialog, View view) {
        dialog.dismiss();
        // ACTION_CALL dials at once rather than opening the dialer, and Android allows it only
        // with the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
        activity.startActivity(intent);
    }
}
