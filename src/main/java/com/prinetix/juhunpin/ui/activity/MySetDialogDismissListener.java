/*
 * Cancel handler for a CommonDialog in MySetActivity. Cancelling only dismisses the dialog and
 * changes nothing on the activity.
 */
package com.prinetix.juhunpin.ui.activity;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogCancelListener;

class MySetDialogDismissListener implements NbDialogCancelListener {
    final MySetActivity activity;

    MySetDialogDismissListener(MySetActivity mySetActivity) {
        this.activity = mySetActivity;
    }

    @Override
    public void onCancel(CommonDialog dialog) {
        dialog.dismiss();
    }
}
