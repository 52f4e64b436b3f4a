/*
 * Forwards clicks on the bottom item of a BottomPictureDialog to the builder's bottomListener when
 * one is set. The dialog's builder must be a BottomPictureDialogBuilder, or the cast throws.
 */
package cn.jalmeza.nbdialog;

import android.view.View;

class BottomBottomClickListener implements View.OnClickListener {
    final BottomPictureDialog dialog;
    BottomBottomClickListener(final BottomPictureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (((BottomPictureDialog.BottomPictureDialogBuilder)dialog.builder).bottomListener!=null){
            ((BottomPictureDialog.BottomPictureDialogBuilder)dialog.builder).bottomListener.onButtonClick(dialog,v);
        }
    }
}
