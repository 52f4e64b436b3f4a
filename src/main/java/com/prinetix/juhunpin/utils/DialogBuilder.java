package com.prinetix.juhunpin.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A two-button alert whose buttons report back with the id it was set up with.
 */
public class DialogBuilder implements DialogInterface.OnClickListener {

    public interface DialogClickListener {
        void onPositive(int id);

        void onNegative(int id);
    }

    private final Context context;
    private int id;
    private DialogClickListener listener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    /** The dialog can't be cancelled: one of the two buttons must be chosen. */
    public AlertDialog setup(int id, String title, String message, String negative, String positive,
            DialogClickListener listener) {
        this.id = id;
        this.listener = listener;
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                .setNegativeButton(negative, this).setPositiveButton(positive, this).create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            listener.onPositive(id);
        } else {
            listener.onNegative(id);
        }
    }
}
