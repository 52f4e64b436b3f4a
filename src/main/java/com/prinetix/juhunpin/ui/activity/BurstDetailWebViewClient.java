/*
 * Turns link taps in the detail page's web view into native goods detail screens.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BurstDetailWebViewClient extends WebViewClient {
    final BurstDetailActivity activity;

    BurstDetailWebViewClient(BurstDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Links carry the goods id after '='; open its detail page instead of loading the URL
        String[] segments = url.split("[=]");
        // For "...?id=42" the split gives "...?id" and "42", so "42" is passed as goods_id; with
        // more '=' signs only the second piece is used.
        if (segments.length > 1) {
            Intent detailIntent = new Intent(activity,
                    BurstGoodsDetailsActivity.class);
            detailIntent.putExtra("goods_id", segments[1]);
            activity.startActivity(detailIntent);
        }

        // Returning true stops the web view from loading any tapped URL, even one without '='.
        return true;
    }
}
