/*
 * Chrome client that hides FavorWebActivity's loading overlay once page progress reaches 100.
 * Lower progress values leave the overlay as it is.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FavorWebChromeClient extends WebChromeClient {

    final FavorWebActivity activity;

    FavorWebChromeClient(FavorWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        if (progress == 100) {
            activity.loadingLayout.setVisibility(View.GONE);
        }

    }
}
