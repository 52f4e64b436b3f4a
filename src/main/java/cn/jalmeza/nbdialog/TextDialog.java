/*
 * A message dialog with one button. It inflates the shared centered header, content and footer
 * layouts, shows the builder's text, hides the two-button group and wires the single button.
 * TextDialogClickListener passes the click to the builder's clickListener as onConfirm.
 */
package cn.jalmeza.nbdialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class TextDialog extends CommonDialog {



    public TextDialog(Context context, CommonDialogBuilder builder) {
        super(context, builder);
    }

    @Override
    public View createHeaderView() {
        return LayoutInflater.from(context).inflate(R.layout.nb_dialog_header_center,null);
    }

    @Override
    public View createContentView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.nb_dialog_content_center,null);
        // Requires a TextDialogBuilder for the cast; null or empty text keeps the layout's own
        // text.
        if (!TextUtils.isEmpty(((TextDialogBuilder)builder).text)){
            ((TextView)contentView.findViewById(R.id.content)).setText(((TextDialogBuilder)builder).text);
        }
        return contentView;
    }

    @Override
    public View createFooterView() {
        View footerView = LayoutInflater.from(context).inflate(R.layout.nb_dialog_fooder_center,null);
        // Same footer layout as ConfirmDialog, but here the two-button group is hidden instead of
        // the single button.
        footerView.findViewById(R.id.double_group).setVisibility(View.GONE);
        TextView button = (TextView) footerView.findViewById(R.id.single_button);

        // Other builder types keep the layout's label; a TextDialogBuilder's label is applied as
        // is, starting from the default set in its constructor.
        if (builder instanceof TextDialogBuilder){
            button.setText(((TextDialogBuilder)builder).buttonText);
        }

        button.setOnClickListener(new TextDialogClickListener(this, button));
        return footerView;
    }


    /**
     * build and create both return a TextDialog tied to this builder, and setText returns the
     * builder so calls can chain.
     */
    public static class TextDialogBuilder extends CommonDialogBuilder{

        String text;
        String buttonText;
        public TextDialogBuilder(Context context) {
            super(context);
            buttonText = "确定";
        }

        @Override
        public CommonDialog build() {
            return create();
        }

        public TextDialogBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public TextDialog create() {
            return new TextDialog(context,this);
        }
    }



}
