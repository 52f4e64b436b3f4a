/*
 * Submit action for EditPinglunActivity. It hides the keyboard first, then hands control to the
 * activity's submitComment.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class EditPinglunSaveListener implements View.OnClickListener {
    final EditPinglunActivity activity;

    EditPinglunSaveListener(EditPinglunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    /*提交评论*/
        activity.hideKeyboard();
        activity.submitComment();
    }
}
