package cn.jalmeza.nbdialog.listener;

import cn.jalmeza.nbdialog.CommonDialog;

/**
 * Called by a dialog's cancel (left) button.
 */
public interface NbDialogCancelListener {

    void onCancel(CommonDialog dialog);
}
