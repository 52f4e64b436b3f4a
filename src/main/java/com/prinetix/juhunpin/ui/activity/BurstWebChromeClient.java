/*
 * Progress values below 100 leave the activity's loading overlay up. At 100 it is set to GONE, and
 * nothing here shows it again for later loads.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hides the loading overlay once the page has fully loaded.
 */
class BurstWebChromeClient extends WebChromeClient {

    final BurstDetailActivity activity;

    BurstWebChromeClient(BurstDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        if (progress == 100) {
            activity.loadingLayout.setVisibility(View.GONE);
        }
    }
}
