/*
 * Confirm callback on the return-detail screen: confirming calls activity.cancelReturn(), and
 * unlike the other callbacks here it does not dismiss the dialog itself.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogConfirmListener;

class ReturnDetailConfirmListener implements NbDialogConfirmListener{
    final ReturnDetailActivity activity;
    ReturnDetailConfirmListener(ReturnDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onConfirm(CommonDialog dialog, View view) {
        activity.cancelReturn();
    }
}
