/*
 * Drives paging and the back-to-top button for FavorGoodsFragment's grid. When scrolling stops at
 * the end, it raises page and calls loadGoods. On each scroll, it shows the top button from index
 * 10 onward.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.view.View;
import android.widget.AbsListView;

class GoodsScrollListener implements AbsListView.OnScrollListener {
    private final FavorGoodsFragment fragment;

    GoodsScrollListener(FavorGoodsFragment favorGoodsFragment) {
        this.fragment = favorGoodsFragment;
    }

    /**
     * When scrolling comes to rest with the final position visible, shows the footer, raises page
     * and requests the next page.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        if (scrollState == SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1) {

            fragment.footerView.setVisibility(View.VISIBLE);

            // Each stop at the end asks for one more page; GoodsRequest lowers page again if that
            // request fails while page is unchanged.
            fragment.page++;

            fragment.loadGoods(fragment.page + "");
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

        // A firstVisibleItem of 10 or more shows the button, and 0 to 9 hides it.
        if (firstVisibleItem >= 10) {
            fragment.topButton.setVisibility(View.VISIBLE);
        } else {
            fragment.topButton.setVisibility(View.GONE);
        }
    }
}
