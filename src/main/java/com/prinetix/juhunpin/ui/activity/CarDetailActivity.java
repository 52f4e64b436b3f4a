/*
 * Shows one article, passed in as a serialized "home_bean" extra, as an H5 page in a
 * JavaScript-enabled WebView under a title bar with back, share, like and call controls. onCreate
 * reads the article before anything else, because initViews, the like-status check and the share
 * and collect calls all read from it. When a stored user exists, a like-status request is sent at
 * start. Toggling the like box sends a collect request with an operation code while the loading
 * overlay shows. Requests, the WebView chrome client and the dialog callbacks are separate
 * objects, each created with this activity.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.jalmeza.nbdialog.ConfirmDialog;
import cn.sharesdk.framework.ShareSDK;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseNoStatusBarFragmentActivity;
import com.prinetix.juhunpin.model.Article2;
import com.prinetix.juhunpin.model.DataResponse;
import com.prinetix.juhunpin.onekeyshare.ShareContent;
import com.prinetix.juhunpin.utils.DensityUtils;

import java.util.HashMap;

/**
 * 详情页面，以WebView展示H5页面
 */
public class CarDetailActivity extends BaseNoStatusBarFragmentActivity implements View.OnClickListener{

    /**
     * Supplies the title, page URL, share URL, thumbnail, description and article id; every other
     * method assumes it is non-null.
     */
    private Article2 homeBean;
    private FrameLayout leftFrame,rightFrame;
    private WebView webView;
    private TextView titleView,phoneView;
    CheckBox collectBox;
    FrameLayout loadingLayout;
    private ConfirmDialog callDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_details;
    }

    @Override
    public void onCreate(Bundle arg) {
        super.onCreate(arg);
        // The extra must be present, since initViews calls getTitle on it right away.
        homeBean = (Article2) getIntent().getSerializableExtra("home_bean");
        initViews(arg);
        DataResponse dp = AppPrefs.getUser();
        if(dp != null){
            checkLiked(dp);
        }
        initData();
        bindListeners();
    }


    private void initViews(Bundle arg) {
        loadingLayout = (FrameLayout) findViewById(R.id.fl_loading);
        // The overlay is visible from the start, covering the page while it loads.
        loadingLayout.setVisibility(View.VISIBLE);

        leftFrame = (FrameLayout) findViewById(R.id.titlebar_left_frame);
        rightFrame = (FrameLayout) findViewById(R.id.titlebar_right_frame);

        titleView = (TextView) findViewById(R.id.titlebar_title);
        titleView.setText(homeBean.getTitle());
        collectBox = (CheckBox) findViewById(R.id.cb_collect);
        phoneView = (TextView) findViewById(R.id.tv_phone);

        webView = (WebView) findViewById(R.id.wv_show);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new CarDetailWebChromeClient(this));
        // The page starts loading here, before the like-status request is sent in onCreate.
        webView.loadUrl(homeBean.getUrl());
    }

    private void initData() {

    }
    private void bindListeners() {
        rightFrame.setOnClickListener(this);
        leftFrame.setOnClickListener(this);
        collectBox.setOnClickListener(this);
        phoneView.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.titlebar_left_frame://左键
                finish();
                break;
            case R.id.titlebar_right_frame://右键
                share();
                break;
            case R.id.cb_collect://喜欢
                // With no stored user the click is undone by unchecking the box, and the entry
                // screen opens instead of sending a request.
                if(AppPrefs.getUser() == null){
                    collectBox.setChecked(false);
                    Intent reg = new Intent(CarDetailActivity.this,EntryActivity.class);
                    startActivity(reg);
                }else{
                    // The CheckBox has already toggled when onClick runs, so isChecked gives the
                    // new state: checked sends operation "1" and the liked label, unchecked sends
                    // "2".
                    if(collectBox.isChecked()){
                        collect("1");
                        collectBox.setText("已喜欢");
                    }else{
                        collect("2");
                        collectBox.setText("喜欢");
                    }
                }

                break;
            case R.id.tv_phone://拨打电话
                callPhone();
                break;

        }
    }
    private void share() {
        // The share SDK is initialised on every tap, before the content is built.
        ShareSDK.initSDK(this);

        ShareContent content = new ShareContent();
        content.reset();
        content.setTitle(homeBean.getTitle());
        // titleUrl是标题的网络链接
        content.setTitleUrl(homeBean.getShareUrl());
        content.setImageUrl(homeBean.getArticleThumb());
        // text是分享文本
        content.setText(homeBean.getDesc());
        content.setUrl(homeBean.getShareUrl());
        // site是分享此内容的网站名称
        content.setSite("示例商城");
        content.setSiteUrl("http://sharesdk.cn");

        content.show(this);
    }

    private void callPhone() {
        // The field is cleared right after show, so each tap builds a new dialog with fresh
        // confirm and dismiss listeners.
        if(callDialog == null) {
            callDialog = (ConfirmDialog) new ConfirmDialog.ConfirmDialogBuilder(CarDetailActivity.this)
                    .setText("确认拨打：400-000-0000")
                    .setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(260.0F), FrameLayout.LayoutParams.MATCH_PARENT)).setClickListener(new CarDetailCallDialogListener(this)).setConfirmListener(new CarDetailDismissDialogListener(this)).build();
        }
        callDialog.show();
        callDialog = null;
    }

    /**
     * Takes the operation code "1" to like or "2" to unlike. The overlay is shown and the box made
     * unclickable, so no second toggle can be sent from the box while this request is pending.
     */
    private void collect(String string) {
        loadingLayout.setVisibility(View.VISIBLE);
        collectBox.setClickable(false);
        HashMap<String, String> params = new HashMap<String, String>();
        // Needs a stored user; onClick checks for one before calling this method.
        params.put("token", AppPrefs.getUser().getData().getToken());
        params.put("article_id", homeBean.getArticleId());
        params.put("opration", string);

        new CarDetailRequest(this, params, "v2_1_0/user/collectarticle");
    }

    /**
     * Asks whether the current user already likes this article, sending the token and article id;
     * onCreate calls it only when dp is non-null.
     */
    private void checkLiked(DataResponse dp) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", dp.getData().getToken());
        params.put("article_id", homeBean.getArticleId());

        new CarDetailFavoriteRequest(this, params, "v2_1_0/article/islike");
    }
}
