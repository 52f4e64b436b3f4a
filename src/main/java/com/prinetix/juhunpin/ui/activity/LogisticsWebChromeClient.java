/*
 * Relays WebView load progress to LogisticsActivity and hides its loading overlay once the page
 * reports full progress.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LogisticsWebChromeClient extends WebChromeClient {
    final LogisticsActivity activity;

    LogisticsWebChromeClient(LogisticsActivity logisticsActivity) {
        this.activity = logisticsActivity;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        // WebView reports 0 to 100 while Activity.setProgress takes 0 to 10000, so 45 becomes
        // 4500.
        this.activity.setProgress(i * 100);
        if (i == 100) {
            this.activity.loadingLayout.setVisibility(View.GONE);
        }
    }
}
