package cn.jalmeza.nbdialog.listener;

import android.view.View;

import cn.jalmeza.nbdialog.CommonDialog;

/**
 * Called by a dialog's confirm (right or single) button, with that button.
 */
public interface NbDialogConfirmListener {

    void onConfirm(CommonDialog dialog, View view);
}
