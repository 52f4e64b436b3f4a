/*
 * Click handler with an empty body; a view that uses it takes taps without any action.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

/**
 * @see CollectActivity
 *
 */
class CollectEmptyClickListener implements View.OnClickListener{

    final CollectActivity activity;

    CollectEmptyClickListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
