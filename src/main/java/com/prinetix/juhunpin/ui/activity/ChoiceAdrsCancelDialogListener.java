/*
 * Cancel side of a dialog on the address choice screen: it dismisses the dialog and does nothing
 * else, so no request follows.
 */
package com.prinetix.juhunpin.ui.activity;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogCancelListener;

/**
 * @see ChoiceAdrsActivity
 *
 */
class ChoiceAdrsCancelDialogListener implements NbDialogCancelListener {

    final ChoiceAdrsActivity activity;

    ChoiceAdrsCancelDialogListener(ChoiceAdrsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(CommonDialog commonDialog) {
        commonDialog.dismiss();
    }
}
