/*
 * Shows a featured-product article in a WebView beside a grid of related goods, with a cart badge
 * and a share action. onCreate reads the Article2 passed as "home_bean", binds views (the title
 * comes from the article), and requests related goods for the article's shop. It then attaches
 * listeners and loads the article page with JavaScript on and caching off. onResume refreshes the
 * cart count only for a logged-in user, and onDestroy recycles the goods adapter's bitmaps. Grid
 * taps read shopDetail and sharing reads article, so both must be set before those actions.
 */
package com.prinetix.juhunpin.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseNoStatusBarFragmentActivity;
import com.prinetix.juhunpin.model.Article2;
import com.prinetix.juhunpin.model.DataResponse;
import com.prinetix.juhunpin.model.GoodsItem;
import com.prinetix.juhunpin.model.ShopDetail;
import com.prinetix.juhunpin.onekeyshare.ShareContent;
import com.prinetix.juhunpin.ui.adapter.GoodsGridAdapter2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 爆品详情页面
 */
public class BurstDetailActivity extends BaseNoStatusBarFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
  
  private Article2 article;
  private TextView titleText;
  TextView countView;
  private FrameLayout leftFrame;
  private FrameLayout rightFrame;
  private WebView webView;
  FrameLayout loadingLayout;
  LinearLayout fxLayout;
  LinearLayout goodsLayout;
  private ScrollView scrollView;
  
  GridView goodsGrid;
  ShopDetail shopDetail;
  GoodsGridAdapter2 goodsAdapter;
  
  @Override
  public int getLayoutId() {
    return R.layout.activity_burst_detail;
  }
  
  @SuppressLint("SetJavaScriptEnabled") @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();
    // The extra must be present: bindViews, loadLikeGoods and loadUrl all dereference article.
    article = (Article2)intent.getSerializableExtra("home_bean");
    bindViews();
    loadLikeGoods();
    bindListeners();
    
    webView = (WebView)findViewById(R.id.wv_show); // 设置页面
    WebSettings settings = webView.getSettings();
    // JavaScript is enabled for the article page; both web clients receive this activity.
    settings.setJavaScriptEnabled(true);
    webView.setWebChromeClient(new BurstWebChromeClient(this));
    webView.setWebViewClient(new BurstDetailWebViewClient(this));
    webView.loadUrl(article.getArticleHref());
    // LOAD_NO_CACHE makes the WebView fetch from the network rather than its cache.
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
  }
  
  @Override
  protected void onResume() {
    super.onResume();

    // 获取购物车数量
    if (AppPrefs.getUser() != null) {
      loadCartCount();
    }
  }
  
  private void bindListeners() {
    leftFrame.setOnClickListener(this);
    rightFrame.setOnClickListener(this);
    goodsGrid.setOnItemClickListener(this);
    fxLayout.setOnClickListener(this);
  }
  
  private void bindViews() {
    loadingLayout = (FrameLayout) findViewById(R.id.fl_loading);
    // The loading overlay starts visible; none of the methods shown here hide it.
    loadingLayout.setVisibility(View.VISIBLE);
    leftFrame = (FrameLayout)findViewById(R.id.titlebar_left_frame);
    rightFrame = (FrameLayout)findViewById(R.id.titlebar_right_frame);
    countView = (TextView)findViewById(R.id.tv_cart_count);
    titleText = (TextView)findViewById(R.id.titlebar_title);
    titleText.setText(article.getTitle());

    fxLayout = (LinearLayout)findViewById(R.id.ll_fx);
    goodsLayout = (LinearLayout)findViewById(R.id.ll_goods);
    scrollView = (ScrollView)findViewById(R.id.scrollView);
    goodsGrid = (GridView)findViewById(R.id.gd_burst_goods);
  }

  @Override
  public void onClick(View view) {
    switch(view.getId()) {
      case R.id.titlebar_left_frame: // 左边导航按钮
        finish();
        break;
      case R.id.titlebar_right_frame: // 右边导航按钮
        // Logged-in users go to the cart, others to the entry screen.
        if (AppPrefs.getUser() != null) {
          startActivity(new Intent(this, ShopCartActivity.class));
        } else {
          startActivity(new Intent(this, EntryActivity.class));
        }
        break;
      case R.id.ll_fx:
        showShareDialog();
        break;
    }
  }
  
  Handler handler = new BurstDetailHandler(this);
  
  private void loadLikeGoods() {
    Map<String, String> param = new HashMap<String, String>();
    // Related goods are requested by the article's shop id.
    param.put("shop_id", article.getShopId());
    new BurstDetailRequest(this, param, "v2_1_0/article/likegoods");
  }
  
  /**
   * 页面销毁是回收内存占用
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // 循环图片 bitmap
    if (goodsAdapter != null) {
      // Each non-null bitmap is recycled, then the list is cleared so nothing refers to recycled
      // bitmaps. System.gc() is only a request to the runtime.
      List<Bitmap> bitmaps = goodsAdapter.getBitmaps();
      if (bitmaps.size() > 0) {
        // 回收商品图片
        for (int index = 0; index < bitmaps.size(); index++) {
          Bitmap bitmap = bitmaps.get(index);
          if (bitmap != null) {
            bitmap.recycle();
          }
        }
        goodsAdapter.clearBitmaps();
        // 调用系统回收内存
        System.gc();
      }
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent goodsIntent = new Intent(this, BurstGoodsDetailsActivity.class);
    // The position indexes shopDetail.getShopGoods() directly and each item is cast to GoodsItem
    // to read its goods id.
    goodsIntent.putExtra("goods_id", ((GoodsItem) shopDetail.getShopGoods().get(position)).getGoodsId());
    startActivity(goodsIntent);
  }
  
  private void showShareDialog() {
    // The SDK is initialized on every share, not once per activity.
    ShareSDK.initSDK(this);
    ShareContent shareContent = new ShareContent();
    shareContent.prepare();
    shareContent.setTitle(article.getTitle()); // 标题
    shareContent.setUrl(article.getShareUrl()); // 点击分享后的网络地址
    shareContent.setImageUrl(article.getArticleThumb()); // 图片地址
    shareContent.setText(article.getDesc()); // 分享的文字说明
    // The title link and the shared page use the same share URL.
    shareContent.setTitleUrl(article.getShareUrl());
    shareContent.setSite("聚婚品");
    shareContent.setSiteUrl("http://sharesdk.cn");
    shareContent.show(this); // 显示分享对话框
  }
  
  private void loadCartCount() {
    Map<String, String> params = new HashMap<String, String>();
    DataResponse response = AppPrefs.getUser();
    // The token is added only when a user exists; otherwise the request goes out with an empty
    // map.
    if (response != null) {
      params.put("token", response.getData().getToken());
    }
    new BurstCountRequest(this, params, "cart/goodsnum");
  }
  
}
