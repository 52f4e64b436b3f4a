package com.prinetix.juhunpin.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the goods description web view on its page: returning true for every URL means tapped
 * links never load anything.
 */
class GoodsWebViewClient extends WebViewClient {
    final BurstGoodsDetailsActivity activity;

    GoodsWebViewClient(BurstGoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
    }
}
