package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import cn.jalmeza.nbdialog.f;
import cn.jalmeza.nbdialog.a.c_2;

class EntryCancelListener implements c_2 {
    final EntryActivity activity;

    EntryCancelListener(EntryActivity activity) {
        this.activity = activity;
    }

    /**
     * Same as EntryDismissListener: the dialog is dismissed and nothing else.
     */
    @Override
    public void a(f dialog, View view) {
        dialog.dismiss();
    }
}
