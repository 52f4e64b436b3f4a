/*
 * Scroll listener for the sale-goods grid. On each scroll callback, once the goods adapter holds
 * more than ten bitmaps, it recycles the oldest ones. Scroll-state changes are ignored.
 */
package com.prinetix.juhunpin.ui.activity;

import android.graphics.Bitmap;
import android.widget.AbsListView;

import java.util.List;

class SaleGoodsScrollListener implements AbsListView.OnScrollListener{
    final SaleGoodsActivity activity;
    SaleGoodsScrollListener(SaleGoodsActivity activity){
        this.activity = activity;
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        List<Bitmap> bitmaps =
                activity.goodsAdapter.getBitmaps();
        // recycle all but the last ten bitmaps
        if (bitmaps.size() > 10) {
            // With 13 bitmaps, i runs from 0 to 2 and leaves indexes 3 to 12 alone; null entries
            // are skipped.
            for (int i = 0; i < bitmaps.size() - 10; i++) {
                Bitmap b = bitmaps.get(i);
                if (b != null) {
                    b.recycle();
                }
            }
            return;
        }

    }


}
