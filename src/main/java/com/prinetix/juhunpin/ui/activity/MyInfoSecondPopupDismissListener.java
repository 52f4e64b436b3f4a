/*
 * When the sex popup closes, this resets the background alpha to 1.0, which is fully opaque, and
 * clears the activity's sexPopup reference.
 */
package com.prinetix.juhunpin.ui.activity;

import android.widget.PopupWindow;

class MyInfoSecondPopupDismissListener implements PopupWindow.OnDismissListener {
    final MyInfoActivity activity;

    MyInfoSecondPopupDismissListener(MyInfoActivity myInfoActivity) {
        this.activity = myInfoActivity;
    }

    @Override
    public void onDismiss() {
        this.activity.setBackgroundAlpha(1.0f);
        this.activity.sexPopup = null;
    }
}
