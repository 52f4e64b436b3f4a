/*
 * Click listener that closes its FindCarActivity by calling finish() whenever the view it is set
 * on is clicked.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class CarFinishClickListener implements View.OnClickListener {

    final FindCarActivity activity;

    CarFinishClickListener(FindCarActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
