package cn.jalmeza.nbdialog.listener;

import android.view.View;

import cn.jalmeza.nbdialog.CommonDialog;

/**
 * Called by one of BottomPictureDialog's content buttons, with the clicked view.
 */
public interface OnDialogButtonListener {

    void onButtonClick(CommonDialog dialog, View view);
}
