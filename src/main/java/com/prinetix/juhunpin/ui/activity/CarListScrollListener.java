/*
 * Scroll listener that pages FindCarActivity. When scrolling stops near the end of the list, it
 * shows the footer, advances pageNumber, and requests that page from one of three sources.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.widget.AbsListView;

class CarListScrollListener implements AbsListView.OnScrollListener {

    final FindCarActivity activity;

    CarListScrollListener(FindCarActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // load the next page once the list nears its end
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() > view.getCount() - 3 && view.getLastVisiblePosition() < view.getCount()) {
            // The check passes when the last visible position is one of the final two, for example
            // 18 or 19 in a list of 20.
            activity.footerView.setVisibility(View.VISIBLE);
            ++activity.pageNumber;
            // The category takes priority over keywords, and the plain car list is used when both
            // are null. All three sources share one page counter.
            if (activity.catId != null) {
                activity.loadArticlesByCategory(activity.pageNumber + "", activity.catId);
            } else if (activity.keywords != null) {
                activity.searchArticles(activity.pageNumber + "", activity.keywords);
            } else {
                activity.loadCarList(activity.pageNumber + "");
            }
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
