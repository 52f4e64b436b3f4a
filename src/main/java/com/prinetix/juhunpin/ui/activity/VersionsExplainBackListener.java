/*
 * Click listener that closes the VersionsExplainActivity it holds by calling finish whenever a
 * bound view is clicked.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class VersionsExplainBackListener implements OnClickListener {
    final VersionsExplainActivity activity;

    VersionsExplainBackListener(VersionsExplainActivity activity2) {
        this.activity = activity2;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
