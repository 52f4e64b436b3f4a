/*
 * Forwards a right title-bar click, with its view, to the activity's onRightClick, so subclasses
 * change the behaviour by overriding that method.
 */
package com.prinetix.juhunpin.base;

import android.view.View;

/**
 * BaseTitleBarActivity's default right listener, as RightTitleClickListener is BaseDBTitleBarActivity's.
 */
class TitleBarRightClickListener implements View.OnClickListener {
    final BaseTitleBarActivity activity;

    TitleBarRightClickListener(BaseTitleBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRightClick(v);
    }
}
