/*
 * Back button handler for the collect screen: it finishes the activity and does nothing more.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

/**
 *
 * @see CollectActivity
 *
 */
class CollectBackClickListener implements View.OnClickListener{

    final CollectActivity activity;

    CollectBackClickListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
