/*
 * Keeps at most one of GoodsDetailsActivity's spec tags selected and redraws the tag list after
 * every change.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.tagview.TagItem;
import com.prinetix.juhunpin.tagview.TagListView;
import com.prinetix.juhunpin.tagview.TagView;

class SpecTagClickListener implements TagListView.TagChangeListener {

    private final GoodsDetailsActivity activity;

    SpecTagClickListener(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagChanged(TagView tagView, TagItem tagItem) {
        // keep at most one tag selected
        for (int i=0; i < activity.tagList.size(); i++) {
            // Tags are compared by reference, so only the changed item keeps its state and all
            // others are deselected. The whole list is then re-rendered with a fixed colour and
            // size.
            if (activity.tagList.get(i) == tagItem) {
                activity.tagList.get(i).setSelected(tagItem.isSelected());
            } else {
                activity.tagList.get(i).setSelected(false);
            }
        }
        activity.tagListView.setTagViewTextColorRes(R.color.fair_black);
        activity.tagListView.setTagViewTextSixeRes(14);
        activity.tagListView.setTags(activity.tagList, true);
    }
}
