/*
 * Runs a search when Enter is pressed in the keyword box. It hides the keyboard, trims and records
 * the keyword, starts loading results, and swaps the tag and history panels for the result panel.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {
    final SearchActivity activity;

    SearchKeyListener(SearchActivity cl) {
        activity = cl;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN half of the key press is handled, so one Enter press starts one
        // search, not two.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            activity.hideKeyboard();
            activity.currentKeyword = activity.keywordInput.getText().toString().trim();
            activity.saveSearchHistory(activity.currentKeyword);
            activity.loadSearchResult(activity.currentKeyword);
            activity.tagLayout.setVisibility(View.GONE);
            activity.historyLayout.setVisibility(View.GONE);
            activity.resultLayout.setVisibility(View.VISIBLE);
        }
        // Returning false leaves the event unconsumed, so other key handling still receives it.
        return false;
    }
}
