/*
 * When the date popup closes, this resets the background alpha to 1.0, which is fully opaque, and
 * clears the activity's datePopup reference.
 */
package com.prinetix.juhunpin.ui.activity;

import android.widget.PopupWindow;

class MyInfoPopupDismissListener implements PopupWindow.OnDismissListener {
    final MyInfoActivity activity;

    MyInfoPopupDismissListener(MyInfoActivity myInfoActivity) {
        this.activity = myInfoActivity;
    }

    @Override
    public void onDismiss() {
        this.activity.setBackgroundAlpha(1.0f);
        this.activity.datePopup = null;
    }
}
