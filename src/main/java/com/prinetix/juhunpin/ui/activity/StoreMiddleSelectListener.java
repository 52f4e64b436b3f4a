/*
 * Region selection: the first argument becomes areaId, and only the second is passed to
 * onFilterSelected, with the middle view and an empty third value.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.ui.view.ViewMiddle;

class StoreMiddleSelectListener implements ViewMiddle.OnSelectListener {
    final StoreDataHandler handler;

    StoreMiddleSelectListener(StoreDataHandler storedatahandler) {
        handler = storedatahandler;
    }

    @Override
    public void onSelect(String s, String s1) {
        handler.activity.areaId = s;
        handler.activity.onFilterSelected(handler.activity.middleView, s1, "");
    }
}
