/*
 * Click listener that calls finish() on its FavorWebActivity for any click on the view it is set
 * on.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class FavorFinishClickListener implements View.OnClickListener {

    final FavorWebActivity activity;

    FavorFinishClickListener(FavorWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
