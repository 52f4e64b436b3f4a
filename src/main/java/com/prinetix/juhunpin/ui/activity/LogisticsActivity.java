/*
 * Shows a delivery-tracking web page, taken from the "delivery_url" extra, in a WebView with
 * JavaScript turned on and a title bar whose left button closes it. initWebView shows the loading
 * overlay, gives the WebView a LogisticsWebChromeClient that receives this activity, and loads the
 * URL.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;

/**
 * 我的物流信息界面
 *
 */
public class LogisticsActivity extends BaseTitleBarActivity {
	
	FrameLayout loadingLayout;
	
	private String deliveryUrl;
	
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_logistics;
	}

	@Override
	public int getTitleBarLayout() {
		return R.layout.title_bar_defult;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
		setTitleBar(R.drawable.arrow_left, "", "物流信息");
		
		setClickListeners(new LogisticsCloseListener(this), new LogisticsNoOpClickListener(this));
		
		// This must be read before initWebView, which loads it at once; a missing extra leaves it
		// null.
		deliveryUrl = getIntent().getStringExtra("delivery_url");
		
		initWebView(savedInstanceState);
		bindListeners();
		
		findViews();
	}

	private void initWebView(Bundle savedInstanceState) {
		WebView webView = (WebView)findViewById(R.id.wv_logistic);
		loadingLayout = (FrameLayout)findViewById(R.id.fl_loading);
		// The overlay becomes visible before loading starts, and nothing in this class hides it.
		loadingLayout.setVisibility(View.VISIBLE);
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.setWebChromeClient(new LogisticsWebChromeClient(this));
		webView.loadUrl(deliveryUrl);
	}

	private void bindListeners(){
		
	}
	
	private void findViews() {
	
	}
}
