/*
 * A two-button confirm dialog: it inflates a centered header, a content view showing the builder's
 * text, and a footer where the single button is hidden and the left and right buttons are wired.
 * The left button calls the builder's confirmListener with onCancel, and the right one calls its
 * clickListener with onConfirm, each through a listener that holds this dialog.
 */
package cn.jalmeza.nbdialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class ConfirmDialog extends CommonDialog {


    public ConfirmDialog(Context context, CommonDialogBuilder builder) {
        super(context,builder);
    }

    @Override
    public View createHeaderView() {
        return LayoutInflater.from(context).inflate(R.layout.nb_dialog_header_center,null);
    }

    @Override
    public View createContentView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.nb_dialog_content_center,null);
        // Null or empty text keeps the text that the layout already has.
        if (!TextUtils.isEmpty(((ConfirmDialogBuilder)builder).text)){
            ((TextView)contentView.findViewById(R.id.content)).setText(((ConfirmDialogBuilder)builder).text);
        }
        return contentView;
    }

    @Override
    public View createFooterView() {
        View footerView = LayoutInflater.from(context).inflate(R.layout.nb_dialog_fooder_center,null);
        // The footer layout holds both a single button and a pair; this dialog hides the single
        // one.
        footerView.findViewById(R.id.single_button).setVisibility(View.GONE);
        TextView cancelButton = (TextView)footerView.findViewById(R.id.single_button_left);
        // Labels are applied only when non-empty; otherwise the layout's own labels remain.
        if (!TextUtils.isEmpty(((ConfirmDialogBuilder)builder).leftButtonText)){
            cancelButton.setText(((ConfirmDialogBuilder)builder).leftButtonText);
        }

        cancelButton.setOnClickListener(new ConfirmLeftClickListener(this));

        TextView confirmButton = (TextView)footerView.findViewById(R.id.single_button_right);

        if (!TextUtils.isEmpty(((ConfirmDialogBuilder)builder).rightButtonText)){
            confirmButton.setText(((ConfirmDialogBuilder)builder).rightButtonText);
        }

        // The right button is passed in so that onConfirm receives this view.
        confirmButton.setOnClickListener(new ConfirmRightClickListener(this,confirmButton));
        return footerView;
    }

    /**
     * Adds the message and button label fields; build and create return a ConfirmDialog tied to
     * this builder, and the dialog's create methods cast the builder back to this type.
     */
    public static class ConfirmDialogBuilder extends CommonDialogBuilder{

        String text;
        String leftButtonText;
        String rightButtonText;

        public ConfirmDialogBuilder(Context context) {
            super(context);
        }

        @Override
        public CommonDialog build() {
            return create();
        }

        public ConfirmDialogBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public ConfirmDialog create() {
            return new ConfirmDialog(context,this);
        }
    }
}
