/*
 * WebViewClient for TaoBaoActivity whose URL hook defers to the default WebViewClient behaviour,
 * so the WebView loads each link itself.
 */
package com.prinetix.juhunpin.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DefaultWebViewClient extends WebViewClient {
	final TaoBaoActivity activity;

	DefaultWebViewClient(TaoBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}
}
