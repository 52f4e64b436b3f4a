/*
 * Shows a goods page in a WebView for the URL passed as the "taobao_url" extra, under a title bar
 * with a back arrow and the title "商品详情". initViews sets up the title bar, reads the URL and then
 * configures the WebView; the loading overlay is made visible before the page starts loading.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;

/**
 * 淘宝商品详情
 */
public class TaoBaoActivity extends BaseTitleBarActivity {

	FrameLayout loadingLayout;

	private String url;

	@Override
	public int getLayoutId() {
		return R.layout.activity_taobao;
	}

	@Override
	public int getTitleBarLayout() {
		return R.layout.title_bar_defult;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
		setTitleBar(R.drawable.arrow_left, "", "商品详情");
		setClickListeners(new TaoBaoBackClickListener(this), new TaoBaoNoOpClickListener(this));

		url = getIntent().getStringExtra("taobao_url");
		initWebView(savedInstanceState);
		initData();
		setupExtras();
	}

	private void initWebView(Bundle savedInstanceState) {
		WebView webView = (WebView) findViewById(R.id.wv_taobao);
		loadingLayout = (FrameLayout) findViewById(R.id.fl_loading);
		loadingLayout.setVisibility(View.VISIBLE);
		// JavaScript is enabled before loadUrl, so scripts on the first page can run.
		webView.getSettings().setJavaScriptEnabled(true);
		WebChromeClient webchromeClient = new ProgressWebChromeClient(this);
		webView.setWebChromeClient(webchromeClient);
		webView.loadUrl(url);
		webView.setWebViewClient(new DefaultWebViewClient(this));
	}

	private void initData() {

	}

	private void setupExtras() {

	}

}
