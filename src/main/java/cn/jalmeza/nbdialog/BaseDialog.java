/*
 * Abstract base for the library's dialogs. It applies the dim theme and the outside-touch setting
 * at construction and leaves view setup to setupViews, which subclasses implement and onCreate
 * calls.
 */
package cn.jalmeza.nbdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * NBDialog 的基类，主要负责一些基本的属性设置
 */
public abstract class BaseDialog extends Dialog {

    protected boolean cancelableOnOutsideTouch = true;
    public Context context;

    public BaseDialog(Context context) {
        super(context, R.style.NBDialogDimTheme);
        this.context = context;
        // Field initializers run before this body, so the value is true here and every dialog
        // starts out cancelable by an outside touch.
        setCanceledOnTouchOutside(cancelableOnOutsideTouch);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    public abstract void setupViews();

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }
}
