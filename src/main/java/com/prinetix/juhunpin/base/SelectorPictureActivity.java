/*
 * Base screen for choosing a picture. showPictureDialog opens a full-width bottom dialog with
 * camera and album options. onActivityResult turns whatever PictureUtils extracts from the
 * returned result into onPictureSelected calls.
 */
package com.prinetix.juhunpin.base;

import android.content.Intent;
import android.text.TextUtils;

import cn.jalmeza.nbdialog.BottomPictureDialog;
import cn.jalmeza.nbdialog.DialogPosition;

import com.prinetix.juhunpin.utils.PictureUtils;

public abstract class SelectorPictureActivity extends BaseDBTitleBarActivity {

    private PictureUtils.PickedImage pendingPicture = null;

    public void showPictureDialog() {
        BottomPictureDialog mBpd = (BottomPictureDialog) new BottomPictureDialog.BottomPictureDialogBuilder(this).setListeners(new CameraOptionListener(this), new AlbumOptionListener(this)).setPosition(DialogPosition.BOTTOM)
                .setFullWidth(true).setClickListener(new PictureDialogListener(this)).build();
        mBpd.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both lookups run on every result. A path gives a call with a null pick, a picked image
        // gives a call with an empty path, and both calls can happen for the same result, so
        // implementations must check which argument is set.
        String path = PictureUtils.getPicturePath(requestCode, resultCode, data, this, supportsCrop());
        if (!TextUtils.isEmpty(path)) {
            onPictureSelected(null, path);
        }
        PictureUtils.PickedImage mPickedImage = PictureUtils.getPickedImage(requestCode, resultCode, data, this);
        if (mPickedImage != null) {
            onPictureSelected(mPickedImage, "");
        }
    }


    /**
     * Passed to getPicturePath on every activity result.
     */
    public boolean supportsCrop() {
        return false;
    }

    protected abstract void onPictureSelected(PictureUtils.PickedImage pick, String picPath);
}
