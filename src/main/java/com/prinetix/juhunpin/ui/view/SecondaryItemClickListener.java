/*
 * Handles clicks on ViewLeft's secondary list by storing the clicked child's name and id on the
 * view and then reporting both to its select listener.
 */
package com.prinetix.juhunpin.ui.view;

import android.view.View;

import com.prinetix.juhunpin.ui.adapter.ChoiceAdapter;

class SecondaryItemClickListener implements ChoiceAdapter.OnChoiceClickListener {
    final ViewLeft leftView;

    SecondaryItemClickListener(ViewLeft leftView) {
        this.leftView = leftView;
    }

    @Override
    public void onChoiceClick(View v, int position) {
        // Unlike init, this does not strip the "不限" marker, so showText is shown exactly as
        // listed.
        leftView.showText = leftView.secondaryNames.get(position);
        // secondaryNames and secondaryIds are filled together, so the same position picks a
        // matching name and id.
        leftView.selectedId = leftView.secondaryIds.get(position);
        if (leftView.onSelectListener != null) {
            leftView.onSelectListener.onSelect(leftView.showText,leftView.selectedId);
        }
    }
}
