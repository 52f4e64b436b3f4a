/*
 * Shows a web page, taken from the "url" extra, in a WebView under a title bar whose left button
 * goes back. initViews binds the views, turns on JavaScript and turns off the cache, then gives
 * the WebView chrome and view clients that each receive this activity. The other methods start
 * network or trade-service work from here: requestCoupons posts the session token, showItemDetail
 * and showOrderPage open trade pages with their own result callbacks, and reportPaySuccess posts a
 * paid order id. The back key steps through the WebView's history before it leaves the activity.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.alibaba.sdk.android.trade.page.Page;
import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.model.DataResponse;

import java.util.HashMap;
import java.util.Map;

public class HomeWebActivity extends BaseTitleBarActivity {
	FrameLayout loadingLayout;
	private WebView webView;
	/**
	 * Read once in initWebView. requestCoupons dereferences it with no check, so a stored user
	 * with data must exist before coupons are requested.
	 */
	private DataResponse userSession;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_home_webview;
	}

	@Override
	public int getTitleBarLayout() {
		return R.layout.title_bar_defult;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
		setTitleBar(R.drawable.arrow_left, "", "活动详情");
		
		setClickListeners(new BackClickListener(this), new EmptyClickListener(this));
		
		// bindViews must run first, because initWebView uses the webView field that bindViews
		// assigns.
		bindViews();
		initWebView();
	}

	private void initWebView() {
		
		userSession = AppPrefs.getUser();
		
		String webSiteUrl = getIntent().getStringExtra("url");
		
		webView.setWebChromeClient(new HomeWebChromeClient(this));
		webView.loadUrl(webSiteUrl);
		webView.setWebViewClient(new HomeWebViewClient(this));
	}

	private void bindViews() {
		webView = (WebView)findViewById(R.id.webView);
		loadingLayout = (FrameLayout)findViewById(R.id.fl_loading);
		loadingLayout.setVisibility(View.VISIBLE);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// Back only pops the WebView's own history while an earlier page exists. On the first
		// page, or for any other key, the base class decides, and handled carries its answer.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			// 返回键退回
			webView.goBack();
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		
		
		return handled;
	}
	
	final void requestCoupons(){
		// The loading overlay is shown before the request starts, and this method never hides it.
		loadingLayout.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", userSession.getData().getToken());
		new ClaimCouponRequest(this, params, "v2_1_0/user/set_coupons");
	}
	public void showItemDetail(String itemId, String viewType){
		TradeService tradeService = AlibabaSDK.getService(TradeService.class);
		Map<String, String> exParams = new HashMap<String, String>();
		// The caller's viewType is passed through unchanged under "itemDetailViewType", next to a
		// fixed back URL under "trade_taobaoBackUrl".
		exParams.put("itemDetailViewType", viewType);
        exParams.put("trade_taobaoBackUrl", "myapp://myhost/mypath");

		TaokeParams taokeParams = new TaokeParams();
		taokeParams.pid = "YOUR_TAOKE_PID";
		tradeService.show(
				new ItemDetailPage(itemId, exParams), taokeParams,
				this, null,
				new HomeWebPaySuccessCallback(this));
	}

	public void showOrderPage(String json){
        // The json string goes straight to Page, so its format is whatever Page accepts. Unlike
        // showItemDetail, no taoke params are passed.
        Page orderPage = new Page(json);
        AlibabaSDK.getService(TradeService.class).show(orderPage, null,
                this, null, new HomeWebPayResultCallback(this));
	}
	
	// 上报阿里百川的订单数据
	void reportPaySuccess(String oid){

		Map<String, String> params = new HashMap<String, String>();
		DataResponse sessionBean = AppPrefs.getUser();
		// With no stored user the report is still sent, just without "uid"; "oid" and "plat" are
		// always included.
		if(sessionBean != null){
			params.put("uid", sessionBean.getData().getUserId());
		}

		params.put("oid", oid);

		params.put("plat", "android");
		new HomeWebStatsRequest(this, params,
                "v2_1_0/tb/paysuccess");
		
	}
}
