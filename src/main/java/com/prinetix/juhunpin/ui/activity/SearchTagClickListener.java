/*
 * Treats a tap on a tag as a search. It logs analytics event "015", copies the tag text into the
 * search box, saves it to history, loads results and shows the result panel.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

import com.prinetix.juhunpin.tagview.TagItem;
import com.prinetix.juhunpin.tagview.TagListView;
import com.prinetix.juhunpin.tagview.TagView;
import com.analytics.sdk.Analytics;

class SearchTagClickListener implements TagListView.TagChangeListener {
    final SearchActivity activity;

    SearchTagClickListener(SearchActivity cl) {
        activity = cl;
    }

    @Override
    public void onTagChanged(TagView view, TagItem tagItem) {
        Analytics.onEvent(activity, "015");
        // Unlike the Enter path, the tag text is used without trimming, and currentKeyword is not
        // updated here.
        activity.keywordInput.setText(tagItem.getText());
        activity.saveSearchHistory(tagItem.getText());
        activity.loadSearchResult(tagItem.getText());
        activity.tagLayout.setVisibility(View.GONE);
        activity.historyLayout.setVisibility(View.GONE);
        activity.resultLayout.setVisibility(View.VISIBLE);
    }
}
