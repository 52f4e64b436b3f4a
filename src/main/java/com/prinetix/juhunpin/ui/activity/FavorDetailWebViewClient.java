/*
 * Intercepts every link in the detail page's WebView and routes it by URL pattern, checked in
 * order: item pages on the two store hosts open the item by its ID, click-tracking links open as a
 * store page, two goodsdetail scheme links open the matching goods screens, and anything else goes
 * to TaoBaoActivity. Store and tracking links need a stored user and send the user to
 * EntryActivity otherwise. The single return is true, so the WebView itself does not load the URL.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.model.DataResponse;
import com.prinetix.juhunpin.utils.AppUtils;
import com.analytics.sdk.Analytics;

class FavorDetailWebViewClient extends WebViewClient {
    final FavorDetailActivity activity;
    
        FavorDetailWebViewClient( FavorDetailActivity activity ) {
            this.activity = activity;
        }
    
        @Override
        // Prevent links from trying to open in a user's browser.
        public boolean shouldOverrideUrlLoading( WebView view,  String url ) {
            DataResponse dataResponse = AppPrefs.getUser();
            System.out.println( url );
            // Stays empty when an item URL has neither an &id= nor a ?id= parameter.
            String taobaoID = "";
            if( url.contains("https://detail.tmall.com/")
                || url.contains("https://item.taobao.com/") ) {
                if( dataResponse != null ) {
                    if( url.contains("&id=") ) {
                        // Takes the text after &id= up to the next &: for ...?spm=x&id=123&s=1 the
                        // ID is 123.
                        taobaoID = url.split(new String("&id="))[1].split("[&]")[0];
                    }
                    else if ( url.contains("?id=") ) {
                        // For ...?id=123&s=1 the split on id= yields 123 once the trailing
                        // parameters are cut at &.
                        taobaoID = url.split(new String("id="))[1].split("[&]")[0];
                    }
                    System.out.println( taobaoID + "=====" );
                    if ( AppUtils.isAppInstalled("com.taobao.taobao", activity) ) {
                        activity.showTaobaoItem( taobaoID, "taobaoH5" );
                    }
                    else {
                        activity.showTaobaoItem( taobaoID, "taobaoH5" );
                    }
                }
                else {
                    // 引导用户登陆
                    Intent intent = new Intent( activity, EntryActivity.class );
                    activity.startActivity(intent);
                }
            }
            else if ( url.contains("http://s.click") ) {
                if( dataResponse != null ) {
                    Analytics.onEvent( activity, "032" );
                    activity.showTaobaoPage(url);
                }
                else {
                    // 引导用户登陆
                    Intent intent = new Intent( activity, EntryActivity.class );
                    activity.startActivity(intent);
                }
            }
            else if ( url.contains("goodsdetail://baopinGoods") ) {
                String[] list = url.split("[=]");
                Intent intent = new Intent( activity, BurstGoodsDetailsActivity.class );
                intent.putExtra("goods_id",list[1]);
                activity.startActivity(intent);
            }
            else if ( url.contains("goodsdetail://youxuanGoods") ) {
                Analytics.onEvent( activity, "031" );
                String[] list = url.split("[=]");
                Intent intent = new Intent( activity, FavorGoodsDetailsActivity.class );
                intent.putExtra("goods_id",list[1]);
                activity.startActivity(intent);
            }
            else {
                Intent intent = new Intent(activity, TaoBaoActivity.class);
                intent.putExtra("taobao_url", url);
                activity.startActivity( intent );
            }
            return true;
        }
}
