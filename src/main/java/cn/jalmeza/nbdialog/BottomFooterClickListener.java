/*
 * Forwards a footer button click to the builder's clickListener as onConfirm, passing the button
 * captured at construction rather than the clicked view.
 */
package cn.jalmeza.nbdialog;

import android.view.View;

class BottomFooterClickListener implements View.OnClickListener {
    final BottomPictureDialog dialog;
    private final View view;

    BottomFooterClickListener(final BottomPictureDialog dialog, View button) {
        this.dialog = dialog;
        this.view = button;
    }

    @Override
    public void onClick(View v) {
        if (dialog.builder.clickListener!=null){
            dialog.builder.clickListener.onConfirm(dialog,view);
        }
    }
}
