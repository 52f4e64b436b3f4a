/*
 * Sends a right-button click to the builder's clickListener as onConfirm, passing the button view
 * given at construction; without a listener the click does nothing.
 */
package cn.jalmeza.nbdialog;

import android.view.View;
import android.widget.TextView;

class ConfirmRightClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;
    private final TextView view;

    ConfirmRightClickListener(final ConfirmDialog dialog,TextView textView) {
        this.dialog = dialog;
        this.view = textView;
    }

    @Override
    public void onClick(View v) {
        if (dialog.builder.clickListener!=null){
            dialog.builder.clickListener.onConfirm(dialog,view);
        }
    }
}
