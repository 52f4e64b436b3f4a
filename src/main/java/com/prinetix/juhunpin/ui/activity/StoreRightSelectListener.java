/*
 * Sort selection: the first argument becomes sortKey, and the second is passed to
 * onFilterSelected, with the right view and an empty third value.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.ui.view.ViewRight;

class StoreRightSelectListener implements ViewRight.OnSelectListener {
    final StoreDataHandler handler;

    StoreRightSelectListener(StoreDataHandler storedatahandler) {
        handler = storedatahandler;
    }

    @Override
    public void onSelect(String s, String s1) {
        handler.activity.sortKey = s;
        handler.activity.onFilterSelected(handler.activity.rightView, s1, "");
    }
}
