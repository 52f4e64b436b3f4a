/*
 * Web view client for FavorWebActivity that intercepts every navigation. Item page links on two
 * store hosts are turned into an item id and opened through openTaobaoItem, in native mode if the
 * store app's package is installed and in H5 mode otherwise. Any other link is loaded in the same
 * web view.
 */
package com.prinetix.juhunpin.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinetix.juhunpin.utils.AppUtils;

class FavorWebViewClient extends WebViewClient {

    final FavorWebActivity activity;

    FavorWebViewClient(FavorWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        System.out.println(url);
        // Tmall/Taobao item pages are opened through the trade SDK by item id
        if (url.contains("https://detail.tmall.com/") || url.contains("https://item.taobao.com/")) {
            String idPart = "";
            String itemId = "";
            // The code takes the text after the id parameter and cuts it at the next ampersand;
            // for example, "?a=x&id=123&b=4" yields 123. A URL with neither pattern passes an
            // empty id.
            if (url.contains("&id=")) {
                idPart = idPart + url.split(new String("&id="))[1];
                itemId = itemId + idPart.split("[&]")[0];
            } else if (url.contains("?id=")) {
                idPart = idPart + url.split(new String("id="))[1];
                itemId = itemId + idPart.split("[&]")[0];
            }

            System.out.println(itemId + "=====");
            boolean taobaoInstalled = AppUtils.isAppInstalled("com.taobao.taobao", activity);
            if (taobaoInstalled) {
                activity.openTaobaoItem(itemId, "taobaoNative");
            } else {
                activity.openTaobaoItem(itemId, "taobaoH5");
            }
        } else {
            view.loadUrl(url);
        }

        // Returning true stops the web view from loading the URL itself, which is why other links
        // are loaded explicitly above.
        return true;
    }
}
