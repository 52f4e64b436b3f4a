/*
 * Forwards every click to the owning activity's onRightClick hook; BaseDBTitleBarActivity uses it
 * as its default right listener.
 */
package com.prinetix.juhunpin.base;

import android.view.View;

class RightTitleClickListener implements View.OnClickListener {
    final BaseDBTitleBarActivity activity;

    RightTitleClickListener(BaseDBTitleBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRightClick(v);
    }
}
