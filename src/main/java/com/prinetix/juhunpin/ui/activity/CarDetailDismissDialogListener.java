/*
 * Cancel side of a dialog on the car detail screen: it only dismisses the dialog it is given and
 * leaves the activity's state untouched.
 */
package com.prinetix.juhunpin.ui.activity;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogCancelListener;

/**
 * @see CarDetailActivity
 */
class CarDetailDismissDialogListener implements NbDialogCancelListener{

    final CarDetailActivity activity;

    CarDetailDismissDialogListener(CarDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(CommonDialog commonDialog) {
        commonDialog.dismiss();
    }
}
