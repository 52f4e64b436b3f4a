/*
 * Handles clicks on ViewLeft's primary list by refilling the secondary lists with the children
 * stored for the clicked row, then refreshing the secondary adapter.
 */
package com.prinetix.juhunpin.ui.view;

import android.view.View;

import com.prinetix.juhunpin.ui.adapter.ChoiceAdapter;

class PrimaryItemClickListener implements ChoiceAdapter.OnChoiceClickListener {
    final ViewLeft leftView;

    PrimaryItemClickListener(ViewLeft leftView) {
        this.leftView = leftView;
    }

    @Override
    public void onChoiceClick(View v, int position) {
        // SparseArray.get returns null for a missing key and addAll(null) would throw, so rows
        // without a stored child list are ignored.
        if (position < leftView.childNames.size()) {
            // The same list instances are cleared and refilled rather than replaced, and the
            // adapter is then notified.
            leftView.secondaryNames.clear();
            leftView.secondaryIds.clear();
            leftView.secondaryNames.addAll(leftView.childNames.get(position));
            leftView.secondaryIds.addAll(leftView.childIds.get(position));
            leftView.secondaryAdapter.notifyDataSetChanged();
        }
    }
}
