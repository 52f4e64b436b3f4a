/*
 * Implements the confirm callback for the picture dialog's footer button by dismissing the dialog
 * it is given; it starts no camera or album request, so onActivityResult is not reached.
 */
package com.prinetix.juhunpin.base;

import android.view.View;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogConfirmListener;

/**
 * The picture dialog's footer (cancel) button only closes the dialog.
 */
class PictureDialogListener implements NbDialogConfirmListener {
    final SelectorPictureActivity activity;

    PictureDialogListener(SelectorPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(CommonDialog dialog, View view) {
        dialog.dismiss();
    }
}
