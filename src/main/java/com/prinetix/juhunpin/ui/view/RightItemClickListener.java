/*
 * Handles a click on a ViewRight list row by storing the row's name as showText and reporting the
 * row's value and name to the view's select listener.
 */
package com.prinetix.juhunpin.ui.view;

import android.view.View;

import com.prinetix.juhunpin.ui.adapter.ChoiceAdapter;

class RightItemClickListener implements ChoiceAdapter.OnChoiceClickListener {
    final ViewRight rightView;

    RightItemClickListener(ViewRight rightView) {
        this.rightView = rightView;
    }

    @Override
    public void onChoiceClick(View v, int position) {
        // Without a listener the click is ignored entirely, including the showText update.
        if (rightView.onSelectListener != null) {
            rightView.showText = rightView.names[position];
            rightView.onSelectListener.onSelect(rightView.values[position],rightView.names[position]);
        }
    }
}
