/*
 * Forwards clicks on the top item of a BottomPictureDialog to the builder's topListener when one
 * is set. The dialog's builder must be a BottomPictureDialogBuilder, or the cast throws.
 */
package cn.jalmeza.nbdialog;

import android.view.View;

class BottomTopClickListener implements View.OnClickListener {
    final BottomPictureDialog dialog;
    BottomTopClickListener(final BottomPictureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (((BottomPictureDialog.BottomPictureDialogBuilder)dialog.builder).topListener!=null){
            ((BottomPictureDialog.BottomPictureDialogBuilder)dialog.builder).topListener.onButtonClick(dialog,v);
        }
    }
}
