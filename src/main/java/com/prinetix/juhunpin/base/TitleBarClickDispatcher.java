/*
 * Routes title-bar clicks by view id. The left frame or icon goes to the activity's current
 * leftClickListener, the right frame or text goes to rightClickListener, and any other id is
 * ignored.
 */
package com.prinetix.juhunpin.base;

import android.view.View;

import com.prinetix.juhunpin.R;

class TitleBarClickDispatcher implements View.OnClickListener {
    final BaseDBTitleBarActivity activity;

    TitleBarClickDispatcher(BaseDBTitleBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left_frame:
            case R.id.titlebar_left:
                // The listener receives the frame rather than the view that was clicked, and a
                // null listener drops the click.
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
