/*
 * Handles a click on a ViewMiddle list row by recording that row's name as the view's showText and
 * passing the row's value and name to its select listener.
 */
package com.prinetix.juhunpin.ui.view;

import android.view.View;

import com.prinetix.juhunpin.ui.adapter.ChoiceAdapter;

class MiddleItemClickListener implements ChoiceAdapter.OnChoiceClickListener {
    final ViewMiddle middleView;

    MiddleItemClickListener(ViewMiddle middleView) {
        this.middleView = middleView;
    }

    @Override
    public void onChoiceClick(View v, int position) {
        // With no listener set, the click changes nothing, so showText keeps its previous text.
        if (middleView.onSelectListener != null) {
            middleView.showText = middleView.names[position];
            middleView.onSelectListener.onSelect(middleView.values[position],middleView.names[position]);
        }
    }
}
