/*
 * Click listener with an empty body; setting it makes a view take clicks without any action.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    private final HomeWebActivity activity;

    EmptyClickListener(HomeWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
