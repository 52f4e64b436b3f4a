/*
 * Forwards the single button click of a TextDialog to the builder's clickListener as onConfirm,
 * passing the button view captured at construction; without a listener the click is ignored.
 */
package cn.jalmeza.nbdialog;

import android.view.View;
import android.widget.TextView;

class TextDialogClickListener implements View.OnClickListener {
    final TextDialog dialog;
    private final TextView view;

    TextDialogClickListener(final TextDialog dialog,TextView textView) {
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
