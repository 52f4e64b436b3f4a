/*
 * Hides HomeWebActivity's loading overlay once page progress reaches 100. Progress values below
 * that are ignored, and nothing here shows the overlay again.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HomeWebChromeClient extends WebChromeClient {
    private final HomeWebActivity activity;

    HomeWebChromeClient(HomeWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            activity.loadingLayout.setVisibility(View.GONE);
        }
    }
}
