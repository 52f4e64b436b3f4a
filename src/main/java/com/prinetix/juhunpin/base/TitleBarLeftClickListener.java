/*
 * Forwards a left title-bar click, with its view, to the activity's onLeftClick, so subclasses
 * change the behaviour by overriding that method.
 */
package com.prinetix.juhunpin.base;

import android.view.View;

/**
 * BaseTitleBarActivity's default left listener, as LeftTitleClickListener is BaseDBTitleBarActivity's.
 */
class TitleBarLeftClickListener implements View.OnClickListener {
    final BaseTitleBarActivity activity;

    TitleBarLeftClickListener(BaseTitleBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLeftClick(v);
    }
}
