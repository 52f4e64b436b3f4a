/*
 * On every scroll callback, keeps the adapter's bitmap list to its last ten entries. Earlier
 * entries are recycled, added to CollectFragment.bitmaps and passed to the adapter's
 * removeBitmaps.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.graphics.Bitmap;
import android.widget.AbsListView;

import java.util.List;

class CollectScrollListener implements AbsListView.OnScrollListener {
    private final CollectFragment fragment;

    CollectScrollListener(CollectFragment collectFragment) {
        this.fragment = collectFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        List<Bitmap> bitmaps = fragment.adapter.getBitmaps();
        if (bitmaps.size() > 10) {
            // With 14 bitmaps, indices 0 to 3 are recycled and the last 10 are kept.
            for (int i = 0; i < bitmaps.size() - 10; i++) {
                Bitmap bitmap = bitmaps.get(i);
                if (bitmap != null) {
                    bitmap.recycle();
                    fragment.bitmaps.add(bitmap);
                }
            }
            fragment.adapter.removeBitmaps(fragment.bitmaps);
        }
    }
}
