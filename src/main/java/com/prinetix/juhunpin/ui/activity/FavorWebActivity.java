/*
 * Shows a JavaScript-enabled WebView under the title "优选精品", loading the URL passed in the "url"
 * extra. initViews sets up the title bar, then bindViews shows the loading overlay and turns off
 * caching, and then initWebView loads the page. The back key walks back through the WebView's
 * history before leaving the screen. openTaobaoItem opens a trade item page.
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
import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.model.DataResponse;

import java.util.HashMap;
import java.util.Map;

public class FavorWebActivity extends BaseTitleBarActivity {
    private WebView webView;
    private DataResponse currentUser;
    FrameLayout loadingLayout;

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
        // Shows the left and right title-bar slots and hides the middle one, with a left arrow and
        // an empty left label.
        setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
        setTitleBar(R.drawable.arrow_left, "", "优选精品");
        setClickListeners(new FavorFinishClickListener(this), new FavorNoOpClickListener(this));
        bindViews();
        initWebView();
    }

    /**
     * The chrome client is set before loadUrl and the view client after it, both built with this
     * activity.
     */
    private void initWebView() {
        currentUser = AppPrefs.getUser();
        String url = getIntent().getStringExtra("url");
        webView.setWebChromeClient(new FavorWebChromeClient(this));
        webView.loadUrl(url);
        webView.setWebViewClient(new FavorWebViewClient(this));
    }

    private void bindViews() {
        webView = (WebView) findViewById(R.id.webView);
        loadingLayout = (FrameLayout) findViewById(R.id.fl_loading);
        loadingLayout.setVisibility(View.VISIBLE);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * Back first goes back a page inside the WebView and only falls through to the default
     * behaviour when there is no history left.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unlike the detail screen's version, this sends no user id, so it does not need a logged-in
     * user. The result comes back through FavorTradeToastCallback.
     */
    public void openTaobaoItem(String itemId, String type) {
        /***
         * TradeService tradeService:百川SDK的外部调用Service
         */
        TradeService tradeService = AlibabaSDK.getService(TradeService.class);

        Map<String, String> exParams = new HashMap<String, String>();
        exParams.put("itemDetailViewType", type);
        exParams.put("trade_taobaoBackUrl", "myapp://myhost/mypath");
        TaokeParams taokeParams = new TaokeParams();
        taokeParams.pid = "YOUR_TAOKE_PID";//阿里妈妈pid
        tradeService.show(new ItemDetailPage(itemId, exParams), taokeParams, this, null, new FavorTradeToastCallback(this));

    }
}
