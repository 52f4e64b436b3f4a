/*
 * Click listener for FindCarActivity whose onClick is empty, so clicks on its view do nothing.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class CarNoOpClickListener implements View.OnClickListener {

    final FindCarActivity activity;

    CarNoOpClickListener(FindCarActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
    }
}
