/*
 * Forwards every click to the owning activity's onLeftClick hook; BaseDBTitleBarActivity uses it
 * as its default left listener.
 */
package com.prinetix.juhunpin.base;

import android.view.View;

class LeftTitleClickListener implements View.OnClickListener {
    final BaseDBTitleBarActivity activity;

    LeftTitleClickListener(BaseDBTitleBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLeftClick(v);
    }
}
