/*
 * Routes clicks from the title bar's frames and their inner views to the activity's left or right
 * listener. It reads those fields at click time, so a listener set later still applies.
 */
package com.prinetix.juhunpin.base;

import android.view.View;

import com.prinetix.juhunpin.R;

/**
 * BaseTitleBarActivity's dispatcher for both title frames, as TitleBarClickDispatcher is
 * BaseDBTitleBarActivity's. The listener receives the frame, not the clicked view.
 */
class TitleBarMenuClickListener implements View.OnClickListener {
    final BaseTitleBarActivity activity;

    TitleBarMenuClickListener(BaseTitleBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The frame id and its inner view id share a branch, so a click on either reaches the
            // same listener.
            case R.id.titlebar_left_frame:
            case R.id.titlebar_left:
                // With no listener set the click does nothing, as do ids other than these four.
                if (activity.leftClickListener != null) {
                    activity.leftClickListener.onClick(activity.leftFrame);
                }
                break;
            case R.id.titlebar_right_frame:
            case R.id.titlebar_right:
                if (activity.rightClickListener != null) {
                    activity.rightClickListener.onClick(activity.rightFrame);
                }
                break;
        }
    }
}
