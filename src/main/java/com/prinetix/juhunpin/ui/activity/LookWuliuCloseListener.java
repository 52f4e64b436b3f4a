/*
 * Click listener that finishes LookWuliuActivity, closing the screen it belongs to.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class LookWuliuCloseListener implements View.OnClickListener {
    final LookWuliuActivity activity;

    LookWuliuCloseListener(LookWuliuActivity lookWuliuActivity) {
        this.activity = lookWuliuActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
