/*
 * Watches the search box and returns the screen to its start state, with tags and history shown
 * and results hidden, whenever the text becomes empty.
 */
package com.prinetix.juhunpin.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity cl) {
        activity = cl;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        // Non-empty text leaves the panels unchanged, so typing alone starts no search in this
        // watcher.
        if (TextUtils.isEmpty(s)) {
            activity.tagLayout.setVisibility(View.VISIBLE);
            activity.historyLayout.setVisibility(View.VISIBLE);
            activity.resultLayout.setVisibility(View.GONE);
        }
    }
}
