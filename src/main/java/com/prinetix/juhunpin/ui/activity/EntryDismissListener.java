package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import cn.jalmeza.nbdialog.f;
import cn.jalmeza.nbdialog.a.c_2;

class EntryDismissListener implements c_2 {
    final EntryActivity activity;

    EntryDismissListener(EntryActivity activity) {
        this.activity = activity;
    }

    /**
     * Only dismisses the given dialog; activity state is left alone.
     */
    @Override
    public void a(f dialog, View view) {
        dialog.dismiss();
    }
}
