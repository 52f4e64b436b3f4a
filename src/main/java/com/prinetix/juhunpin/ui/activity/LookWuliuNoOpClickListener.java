/*
 * Empty click handler for LookWuliuActivity; a view given it becomes clickable and taps on it do
 * nothing.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class LookWuliuNoOpClickListener implements View.OnClickListener {
    final LookWuliuActivity activity;

    LookWuliuNoOpClickListener(LookWuliuActivity lookWuliuActivity) {
        this.activity = lookWuliuActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
