/*
 * Makes tag selection single-choice. When a tag changes, every other item in the activity's
 * tagItems is deselected. The whole list is then handed back to tagListView with a fixed text
 * colour and a size of 14.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.tagview.TagItem;
import com.prinetix.juhunpin.tagview.TagListView;
import com.prinetix.juhunpin.tagview.TagView;

/**
 * @see BurstGoodsDetailsActivity
 * 
 */
class BurstGoodsTagChangeListener implements TagListView.TagChangeListener {

    final BurstGoodsDetailsActivity activity;

    BurstGoodsTagChangeListener(BurstGoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagChanged(TagView view, TagItem item) {
        for (int i = 0; i < activity.tagItems.size(); i++) {
            // The == comparison matches only the exact instance passed in; an equal but distinct
            // item counts as another tag and is deselected.
            if (activity.tagItems.get(i) == item) {
                // The changed item keeps its own state, so deselecting the only selected tag
                // leaves no tag selected at all.
                activity.tagItems.get(i).setSelected(item.isSelected());
            } else {
                activity.tagItems.get(i).setSelected(false);
            }
        }

        activity.tagListView.setTagViewTextColorRes(R.color.fair_black);

        activity.tagListView.setTagViewTextSixeRes(14);
        activity.tagListView.setTags(activity.tagItems, true);

    }

}
