/*
 * Restores the window alpha to 1 and clears the activity's cityPopup field to null when the popup
 * window is dismissed.
 */
package com.prinetix.juhunpin.ui.activity;

import android.widget.PopupWindow;

/**
 * @see AddAddressActivity
 *
 */
class AddAddressDismissListener implements PopupWindow.OnDismissListener {

    final AddAddressActivity activity;

    AddAddressDismissListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setWindowAlpha(1);
        activity.cityPopup = null;
    }
}
