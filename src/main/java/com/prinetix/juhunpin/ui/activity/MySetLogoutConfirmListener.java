/*
 * Confirm handler for the logout dialog in MySetActivity. It tears down the session step by step
 * before passing control back to the activity.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import com.prinetix.juhunpin.AppPrefs;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogConfirmListener;
import io.rong.imkit.RongIM;

class MySetLogoutConfirmListener implements NbDialogConfirmListener {
    final MySetActivity activity;

    MySetLogoutConfirmListener(MySetActivity mySetActivity) {
        this.activity = mySetActivity;
    }

    @Override
    public void onConfirm(CommonDialog dialog, View v) {
        dialog.dismiss();
        // Cached user data is cleared and the RongIM client is logged out before activity.logout()
        // runs.
        AppPrefs.clearUserCache();
        RongIM.getInstance().logout();
        this.activity.logout();
    }
}
