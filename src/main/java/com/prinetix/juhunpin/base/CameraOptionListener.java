package com.prinetix.juhunpin.base;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.OnDialogButtonListener;

/**
 * The picture dialog's top button: closes the dialog and opens the camera. Its thumbnail comes back
 * to SelectorPictureActivity.onActivityResult.
 */
class CameraOptionListener implements OnDialogButtonListener {
    final SelectorPictureActivity activity;

    CameraOptionListener(SelectorPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(CommonDialog dialog, View view) {
        dialog.dismiss();
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 2001);
    }
}
