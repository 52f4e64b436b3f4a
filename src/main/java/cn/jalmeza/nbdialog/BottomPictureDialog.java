/*
 * A dialog with two tappable items and one footer button, built from fixed layouts.
 * createContentView and createFooterView inflate them and attach listeners that look up the
 * callbacks on the builder when clicked. CommonDialog.setupViews calls these only when the builder
 * has no view of its own for that slot.
 */
package cn.jalmeza.nbdialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.jalmeza.nbdialog.listener.OnDialogButtonListener;

public class BottomPictureDialog extends CommonDialog {


    public BottomPictureDialog(Context context, CommonDialogBuilder builder) {
        super(context,builder);
    }

    @Override
    public View createContentView() {
        // Each listener holds this dialog, so the callbacks receive it as their first argument.
        View contentView = LayoutInflater.from(context).inflate(R.layout.nb_diaog_botton_picture_content,null);
        contentView.findViewById(R.id.top).setOnClickListener(new BottomTopClickListener(this));
        contentView.findViewById(R.id.bottom).setOnClickListener(new BottomBottomClickListener(this));
        return contentView;
    }

    @Override
    public View createFooterView() {
        View footerView = LayoutInflater.from(context).inflate(R.layout.nb_dialog_bottom_fooder,null);
        View button = footerView.findViewById(R.id.single_button);
        button.setOnClickListener(new BottomFooterClickListener(this, button));
        return footerView;
    }



    /**
     * Adds top and bottom item callbacks to the common builder; build and create both return a new
     * dialog tied to this builder.
     */
    public static class BottomPictureDialogBuilder extends CommonDialogBuilder{

        OnDialogButtonListener topListener;
        OnDialogButtonListener bottomListener;


        @Override
        public CommonDialog build() {
            return create();
        }

        public BottomPictureDialogBuilder(Context context) {
            super(context);
        }

        public BottomPictureDialog create() {
            return new BottomPictureDialog(context,this);
        }


        /**
         * Either listener may be null, and the matching click is then ignored.
         */
        public BottomPictureDialogBuilder setListeners(OnDialogButtonListener top, OnDialogButtonListener bottom) {
            this.topListener = top;
            this.bottomListener = bottom;
            return this;
        }
    }
}
