/*
 * Cancel callback for the return-detail dialog; cancelling only dismisses it, so this path never
 * reaches cancelReturn().
 */
package com.prinetix.juhunpin.ui.activity;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogCancelListener;

class ReturnDetailDismissListener implements NbDialogCancelListener{
    final ReturnDetailActivity activity;
    ReturnDetailDismissListener(ReturnDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onCancel(CommonDialog dialog) {
        dialog.dismiss();
    }
}
