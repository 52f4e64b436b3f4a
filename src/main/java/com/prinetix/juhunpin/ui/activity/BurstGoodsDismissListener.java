/*
 * When the popup is dismissed, restores window alpha to 1 and resets the selection state: tagItems
 * is cleared, quantity goes back to 1 and specSelected becomes false.
 */
package com.prinetix.juhunpin.ui.activity;

import android.widget.PopupWindow;

/**
 * @see BurstGoodsDetailsActivity
 *
 */
class BurstGoodsDismissListener implements PopupWindow.OnDismissListener {

    final BurstGoodsDetailsActivity activity;

    BurstGoodsDismissListener(BurstGoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setWindowAlpha(1);
        activity.tagItems.clear();
        activity.quantity = 1;
        activity.specSelected = false;
    }
}
