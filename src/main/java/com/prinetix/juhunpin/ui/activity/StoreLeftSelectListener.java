/*
 * Category selection: stores the second argument as categoryId and passes both values, with the
 * left view, to onFilterSelected.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.ui.view.ViewLeft;

class StoreLeftSelectListener implements ViewLeft.OnSelectListener {
    final StoreDataHandler handler;

    StoreLeftSelectListener(StoreDataHandler storedatahandler) {
        handler = storedatahandler;
    }

    @Override
    public void onSelect(String s, String s1) {
        handler.activity.categoryId = s1;
        handler.activity.onFilterSelected(handler.activity.leftView, s, s1);
    }
}
