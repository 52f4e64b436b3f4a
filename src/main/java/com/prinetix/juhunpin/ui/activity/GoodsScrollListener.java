/*
 * Scroll listener for GoodsActivity. It loads the next page when scrolling stops on the last row,
 * and it shows the move view once the list is scrolled far enough down.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.widget.AbsListView;

class GoodsScrollListener implements AbsListView.OnScrollListener {

    final GoodsActivity activity;

    GoodsScrollListener(GoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // This fires only when the very last position is visible, for example position 19 in a
        // list of 20.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            activity.footerView.setVisibility(View.VISIBLE);
            ++activity.page;
            activity.requestGoodsList(activity.page + "");
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The move view appears once the first visible row is 10 or later and hides again below
        // that.
        if (firstVisibleItem >= 10) {
            activity.flMove.setVisibility(View.VISIBLE);
        } else {
            activity.flMove.setVisibility(View.GONE);
        }

    }
}
