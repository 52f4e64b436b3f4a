/*
 * Routes every link tapped in HomeWebActivity's WebView. A custom scheme claims coupons, and two
 * goods-detail schemes open native detail screens. s.click links and marketplace item pages go to
 * the trade flow. Everything else is loaded in the same WebView. Login state is read once per URL
 * from AppPrefs and gates coupon claims and s.click links.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.model.DataResponse;
import com.prinetix.juhunpin.utils.AppUtils;

import cmb.pb.keyboard.KeyboardPlugin;

class HomeWebViewClient extends WebViewClient {

    private final HomeWebActivity activity;
    private final KeyboardPlugin keyboardPlugin;

    HomeWebViewClient(HomeWebActivity activity) {
        this.activity = activity;
        this.keyboardPlugin = new KeyboardPlugin(activity);
    }

    /**
     * Every URL ends here and true is returned, so the WebView never navigates on its own. Plain
     * loads go through view.loadUrl. The bank keyboard plug-in sees each URL first; then checks
     * run in order and the first match wins.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (keyboardPlugin.handleUrl(view, url)) {
            return true;
        }
        DataResponse mDataResponse;
        // A null user means not logged in; the coupon and s.click branches depend on it.
        mDataResponse = AppPrefs.getUser();
        if (url.equals("qixi://get_coupons")) {
            if (mDataResponse != null) {
                activity.requestCoupons();
            } else {
                Toast.makeText(JHPApp.getInstance(), "登录后才能领取优惠券哦！", Toast.LENGTH_LONG).show();
            }

        } else if (url.contains("goodsdetail://baopinGoods")) {
            // Splitting on = puts the text after the first equals sign in array[1]. A URL ending
            // in goods_id=88 with no later = passes 88.
            String[] array = url.split("[=]");
            Intent intent = new Intent(activity, BurstGoodsDetailsActivity.class);
            intent.putExtra("goods_id", array[1]);
            activity.startActivity(intent);

        } else if (url.contains("goodsdetail://youxuanGoods")) {
            String[] array = url.split("[=]");
            Intent intent = new Intent(activity, FavorGoodsDetailsActivity.class);
            intent.putExtra("goods_id", array[1]);
            activity.startActivity(intent);
        } else if (url.contains("api.mallserver.example")) {
            view.loadUrl(url);
        } else if (url.contains("http://s.click")) {
            if (mDataResponse != null) {
                // Logged-out users are sent to EntryActivity instead of the order page.
                activity.showOrderPage(url);
            } else {
                activity.startActivity(new Intent(activity, EntryActivity.class));
            }

        } else if (url.contains("https://detail.tmall.com/")
                || url.contains("https://item.taobao.com/")){
            // extract the item id and open it natively or as H5
            String itemId = "";
            // &id= is tried before ?id=, and the id ends at the next &. For example,
            // ...&id=123&skuId=4 yields 123, and ...?id=456 yields 456.
            if (url.contains("&id=")) {
                String[] array = url.split(new String("&id="));
                String[] arr = array[1].split("[&]");
                itemId = arr[0];
            } else if (url.contains("?id=")) {
                String[] array = url.split(new String("id="));
                String[] arr = array[1].split("[&]");
                itemId = arr[0];
            }
            System.out.println(itemId + "=====");

            // The native app is used when its package is installed; otherwise the H5 page is used.
            if (AppUtils.isAppInstalled("com.taobao.taobao", activity)) {
                activity.showItemDetail(itemId, "taobaoNative");
            } else {
                activity.showItemDetail(itemId, "taobaoH5");
            }
        } else {
            view.loadUrl(url);
        }
        return true;
    }

}
