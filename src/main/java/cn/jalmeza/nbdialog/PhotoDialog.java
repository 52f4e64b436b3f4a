/*
 * A one-button dialog built from photo-specific header, content and footer layouts. The content
 * text and button label come from PhotoDialogBuilder. PhotoClickListener routes the button click
 * to the builder's clickListener.
 */
package cn.jalmeza.nbdialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class PhotoDialog extends CommonDialog {



    public PhotoDialog(Context context, CommonDialogBuilder builder) {
        super(context, builder);
    }

    @Override
    public View createHeaderView() {
        return LayoutInflater.from(context).inflate(R.layout.photo_dialog_header,null);
    }

    @Override
    public View createContentView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.photo_content_center,null);
        // The builder must be a PhotoDialogBuilder for this cast; null or empty text keeps the
        // layout's text.
        if (!TextUtils.isEmpty(((PhotoDialogBuilder)builder).text)){
            ((TextView)contentView.findViewById(R.id.content)).setText(((PhotoDialogBuilder)builder).text);
        }
        return contentView;
    }

    @Override
    public View createFooterView() {
        View footerView = LayoutInflater.from(context).inflate(R.layout.photo_fooder_center,null);
        TextView button = (TextView) footerView.findViewById(R.id.single_button);

        // With another builder type the label stays as the layout defines it; a
        // PhotoDialogBuilder's label is applied as is.
        if (builder instanceof PhotoDialogBuilder){
            button.setText(((PhotoDialogBuilder)builder).buttonText);
        }

        button.setOnClickListener(new PhotoClickListener(this, button));
        return footerView;
    }


    /**
     * Holds the content text and button label; the constructor sets the label to a fixed default
     * string, and build and create return a PhotoDialog tied to this builder.
     */
    public static class PhotoDialogBuilder extends CommonDialogBuilder{

        String text;
        String buttonText;
        public PhotoDialogBuilder(Context context){
            super(context);
            buttonText = "确定";
        }

        @Override
        public CommonDialog build() {
            return create();
        }


        public PhotoDialog create() {
            return new PhotoDialog(context,this);
        }
    }



}
