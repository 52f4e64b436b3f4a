/*
 * Sends a left-button click to the builder's confirmListener as onCancel, or does nothing if no
 * listener was set.
 */
package cn.jalmeza.nbdialog;

import android.view.View;

class ConfirmLeftClickListener implements View.OnClickListener {
    final ConfirmDialog dialog ;

    ConfirmLeftClickListener(final ConfirmDialog dialog ) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.builder.confirmListener!=null){
            dialog.builder.confirmListener.onCancel(dialog);
        }
    }
}
