package com.prinetix.juhunpin.base;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.OnDialogButtonListener;

/**
 * The picture dialog's bottom button: closes the dialog and opens the album. The picked image's
 * URI comes back to SelectorPictureActivity.onActivityResult.
 */
class AlbumOptionListener implements OnDialogButtonListener {
    final SelectorPictureActivity activity;

    AlbumOptionListener(SelectorPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(CommonDialog dialog, View view) {
        dialog.dismiss();
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2002);
    }
}
