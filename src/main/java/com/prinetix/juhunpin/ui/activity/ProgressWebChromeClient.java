/*
 * Chrome client for TaoBaoActivity that passes page-load progress to the activity and hides the
 * loading overlay when loading finishes.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWebChromeClient extends WebChromeClient {
	final TaoBaoActivity activity;

	ProgressWebChromeClient(TaoBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.setProgress(newProgress * 100);
		// WebView reports 100 at completion, so the overlay hides only once the page has fully
		// loaded.
		if (newProgress == 100) {
			activity.loadingLayout.setVisibility(View.GONE);
		}
	}
}
