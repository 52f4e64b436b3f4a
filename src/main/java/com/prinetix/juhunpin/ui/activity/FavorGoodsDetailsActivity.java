/*
 * Shows the detail screen for one goods item, identified by the "goods_id" intent extra. onCreate
 * reads the screen size first, then binds the views, starts the detail request, attaches the theme
 * adapter and finally binds the listeners. The banner, the top image and the title-bar fade all
 * take their sizes from screenWidth and maxScrollY. onClick handles buy, share, cart, back and
 * collect. Buy, cart and collect send a logged-out user to EntryActivity. Requests, the handler
 * and the listeners are small helper objects built with this activity, so they can reach its
 * package-visible fields.
 */
package com.prinetix.juhunpin.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.alibaba.sdk.android.trade.page.Page;
import com.analytics.sdk.Analytics;
import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseNoStatusBarFragmentActivity;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.Comment;
import com.prinetix.juhunpin.model.DataResponse;
import com.prinetix.juhunpin.model.GoodsDetail;
import com.prinetix.juhunpin.model.GoodsGalleryImage;
import com.prinetix.juhunpin.onekeyshare.ShareContent;
import com.prinetix.juhunpin.ui.adapter.BannerPagerAdapter;
import com.prinetix.juhunpin.ui.adapter.HeaderImageAdapter;
import com.prinetix.juhunpin.ui.view.MyScrollView;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.prinetix.juhunpin.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情页
 * 
 */
public class FavorGoodsDetailsActivity extends BaseNoStatusBarFragmentActivity
		implements View.OnClickListener, AdapterView.OnItemClickListener, MyScrollView.OnScrollChangedListener {
	float scrollAlpha = 0;
	Boolean hasLoaded = false;

	/** viewPager 中滑动的布局 */
	RelativeLayout viewPagerLayout;
	GridView homeGridView;
	/** 轮播图 */
	ViewPager viewPager;
	/** 商品名 */
	TextView goodsName;
	TextView newPrice;
	/** 点赞数 */
	TextView tvLikeCount;
	ImageView ivTop;
	TextView tvGoodsDesc;
	FrameLayout loadingLayout;
	/**
	 * goodsDetail is read by onClick, shareGoods, onItemClick and setupBanner, so each of those
	 * paths assumes the detail has already been stored here.
	 */
	BaseResponse<GoodsDetail> goodsCache;
	GoodsDetail goodsDetail;
	/**
	 * Backs themeAdapter, and setupGridView takes its column count from this list's size.
	 */
	List<Comment> goodsList = new ArrayList<Comment>();
	HeaderImageAdapter themeAdapter;
	/** 主题列表 */
	GridView themeGridView;
	/**
	 * Holds one dot per gallery image and is rebuilt by setupBanner; updateIndicator indexes it by
	 * page, so it must run after setupBanner.
	 */
	private ImageView[] indicators;
	/**
	 * screenWidth sizes the square banner and top image. maxScrollY is the scroll offset at which
	 * onScrollChanged makes the title bar fully opaque.
	 */
	int screenWidth, maxScrollY;
	private int screenHeight;
	private FrameLayout titleBar;
	private FrameLayout shareFrame,cartFrame;
	private ImageView titlebarLeft;
	private FrameLayout backFrame;
	private TextView titlebarTitle;
	private View viewLine;
	private Button buyButton;
	private String goodsId;
	private ViewGroup viewGroup;
	CheckBox collectCheckBox;
	MyScrollView scrollView;

	@SuppressLint("HandlerLeak")
	Handler handler = new FavorGoodsDetailHandler(this);

	@Override
	public int getLayoutId() {
		return R.layout.activity_favor_goods_details;
	}

	/**
	 * The screen metrics must be read before initViews, because initViews sizes viewPager and
	 * ivTop from screenWidth. initViews must also come before loadGoodsDetail, which shows
	 * loadingLayout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
		goodsId = getIntent().getStringExtra("goods_id");
		initViews();
		loadGoodsDetail();
		initThemeAdapter();
		bindListeners();
	}

	private void initThemeAdapter() {
		themeAdapter = new HeaderImageAdapter(this, goodsList);
		themeGridView.setAdapter(themeAdapter);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		android.view.ViewGroup.LayoutParams params = viewPager.getLayoutParams();
		params.width = screenWidth;
		params.height = screenWidth;
		viewPager.setLayoutParams(params);
		viewGroup = (ViewGroup) findViewById(R.id.viewGroup);
		scrollView = (MyScrollView) findViewById(R.id.scrollView);
		buyButton = (Button) findViewById(R.id.bt_buy);
		loadingLayout = (FrameLayout) findViewById(R.id.fl_loading);
		collectCheckBox = (CheckBox) findViewById(R.id.cb_good_collect);
		titleBar = (FrameLayout) findViewById(R.id.titlebar);
		shareFrame = (FrameLayout) findViewById(R.id.titlebar_right_frame_share);
		cartFrame = (FrameLayout) findViewById(R.id.titlebar_right_frame_cart);
		titlebarTitle = (TextView) findViewById(R.id.titlebar_title);
		titlebarLeft = (ImageView) findViewById(R.id.titlebar_left);
		backFrame = (FrameLayout) findViewById(R.id.iv_goods_back);
		tvGoodsDesc = (TextView) findViewById(R.id.tv_goods_desc);

		homeGridView = (GridView) findViewById(R.id.home_gridview);
		homeGridView.setFocusable(false);
		goodsName = (TextView) findViewById(R.id.tv_goods_name);
		newPrice = (TextView) findViewById(R.id.tv_new_price);
		tvLikeCount = (TextView) findViewById(R.id.tv_like_count);
		themeGridView = (GridView) findViewById(R.id.hgd_theme);
		viewPagerLayout = (RelativeLayout) findViewById(R.id.rl_viewpager);
		viewLine = findViewById(R.id.view_line);
		ivTop = (ImageView) findViewById(R.id.iv_top);
		params = ivTop.getLayoutParams();
		params.width = screenWidth;
		params.height = screenWidth;
		ivTop.setLayoutParams(params);
		scrollView.scrollTo(0, 0);
	}

	/**
	 * Clears the dot container, then adds one 20×20 px dot with 12 px side margins per image. Dot
	 * 0 gets the same drawable that updateIndicator gives the current page. Each pager page takes
	 * its image URL from goodsDetail's gallery at the same index, so galleryImages must not be
	 * longer than that gallery. An empty list leaves no dots and an empty pager.
	 */
	void setupBanner(List<GoodsGalleryImage> galleryImages) {
		viewGroup.removeAllViews();
		indicators = new ImageView[galleryImages.size()];
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
		params.setMargins(12, 0, 12, 0);
		for (int i = 0; i < indicators.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(params);
			indicators[i] = imageView;
			if (i == 0) {
				indicators[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
			} else {
				indicators[i].setBackgroundResource(R.drawable.page_indicator_focused);
			}
			viewGroup.addView(imageView);
		}
		LayoutInflater mInflater = LayoutInflater.from(this);
		List<View> viewList = new ArrayList<View>();
		for (int i = 0; i < galleryImages.size(); i++) {
			View view = mInflater.inflate(R.layout.fragment_home_viewpager, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
			ApiRequest.loadImage(this, goodsDetail.getGoodsGallery().get(i).getImgUrl(), imageView);
			viewList.add(view);
		}
		viewPager.setAdapter(new BannerPagerAdapter(viewList));
	}

	@SuppressLint("ClickableViewAccessibility")
	private void bindListeners() {
		buyButton.setOnClickListener(this);
		collectCheckBox.setOnClickListener(this);
		shareFrame.setOnClickListener(this);
		cartFrame.setOnClickListener(this);
		backFrame.setOnClickListener(this);
		homeGridView.setOnItemClickListener(this);
		ViewTreeObserver vto = viewPagerLayout.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new FavorGoodsLayoutListener(this));
		scrollView.setOnTouchListener(new FavorGoodsPullTouchListener(this));
		viewPager.setOnPageChangeListener(new FavorGoodsPageChangeListener(this));
	}

	/**
	 * The dot at index page gets page_indicator_unfocused and every other dot gets
	 * page_indicator_focused. A page outside the array's range leaves all dots with the second
	 * drawable.
	 */
	void updateIndicator(int page) {
		for (int i = 0; i < indicators.length; i++) {
			if (i == page) {
				indicators[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
			} else {
				indicators[i].setBackgroundResource(R.drawable.page_indicator_focused);
			}
		}
	}

	@Override
	public void onClick(View v) {
		DataResponse currentUser = AppPrefs.getUser();
		switch (v.getId()) {
		case R.id.iv_goods_back:
			finish();
			break;
		case R.id.bt_buy:
			Analytics.onEvent(this, "013");
			if (currentUser != null) {
				// 要么跳转到手淘或淘宝的商品详情，要么跳转到淘宝的商品线索链接
				String taobaoId = "";
				String url = goodsDetail.getTaobaoUrl();
				if (url.contains("https://detail.tmall.com/") || url.contains("https://item.taobao.com/")) {
					if (url.contains("&id=")) {
						String[] tmp = url.split(new String("&id="));
						taobaoId = tmp[1].split("[&]")[0];
					} else if (url.contains("?id=")) {
						String[] tmp = url.split(new String("id="));
						taobaoId = tmp[1].split("[&]")[0];
					}
					System.out.println(taobaoId + "=====");
					if (AppUtils.isAppInstalled("com.taobao.taobao", this)) {
						openTaobaoItem(taobaoId, "taobaoH5");
					} else {
						openTaobaoItem(taobaoId, "taobaoH5");
					}
				} else if (url.contains("http://s.click")) {
					openTaobaoPage(url);
				} else {
					// An empty URL does nothing. Any other URL opens in TaoBaoActivity under the
					// "taobao_url" extra.
					if (!url.equals("")) {
						Intent intent = new Intent(this, TaoBaoActivity.class);
						intent.putExtra("taobao_url", url);
						startActivity(intent);
					}
				}

			} else {
				Intent i = new Intent(FavorGoodsDetailsActivity.this, EntryActivity.class);
				startActivity(i);
			}
			break;
		case R.id.titlebar_right_frame_cart:
			if (currentUser != null) {
				startActivity(new Intent(FavorGoodsDetailsActivity.this, ShopCartActivity.class));
			} else {
				startActivity(new Intent(FavorGoodsDetailsActivity.this, EntryActivity.class));
			}
			break;
		case R.id.titlebar_right_frame_share:
			Analytics.onEvent(this, "012");
			shareGoods();
			break;
		// The checkbox has already toggled when this runs, so checked sends option "1" and
		// unchecked sends "2". A logged-out user has the box reset to unchecked before being sent
		// to EntryActivity.
		case R.id.cb_good_collect:
			if (currentUser != null) {
				Analytics.onEvent(this, "011");
				if (collectCheckBox.isChecked()) {
					collectGoods("1");
				} else {
					collectGoods("2");
				}
			} else {
				collectCheckBox.setChecked(false);
				Intent intent = new Intent(FavorGoodsDetailsActivity.this, EntryActivity.class);
				startActivity(intent);
			}
			break;
		}

	}

	/**
	 * Shows the loading overlay and sends the token only when a user is logged in. The id is sent
	 * under "good_id", which differs from the "goods_id" key used by collectGoods.
	 */
	private void loadGoodsDetail() {
		loadingLayout.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<String, String>();
		DataResponse currentUser = AppPrefs.getUser();
		if (currentUser != null) {
			params.put("token", currentUser.getData().getToken());
		}
		params.put("good_id", goodsId);

		new FavorGoodsInfoRequest(this, params, "v2_1_1/goods/tb_detail");
	}

	/**
	 * 收藏商品接口
	 */
	private void collectGoods(String option) {
		loadingLayout.setVisibility(View.VISIBLE);
		collectCheckBox.setClickable(false);
		Map<String, String> params = new HashMap<String, String>();
		DataResponse response = AppPrefs.getUser();
		params.put("token", response.getData().getToken());
		params.put("goods_id", goodsId);
		params.put("opration", option);
		new FavorGoodsCollectRequest(this, params, "user/collectgoods");
	}

	/**
	 * The uid is added only when a user is logged in; the order id and the "android" platform
	 * value are always sent.
	 */
	final void reportPaySuccess(String orderId) {
		Map<String, String> params = new HashMap<String, String>();
		DataResponse currentUser = AppPrefs.getUser();
		if (currentUser != null) {
			params.put("uid", currentUser.getData().getUserId());
		}
		params.put("oid", orderId);
		params.put("plat", "android");
		new FavorGoodsLogRequest(this, params, "v2_1_0/tb/paysuccess");
	}

	/**
	 * Builds a one-row horizontal grid: the total width is 43 dp per item, each column is 30 dp,
	 * and there is one column per item. Example: 5 items at density 3 give a 645 px wide grid with
	 * 90 px columns.
	 */
	void setupGridView(GridView gridView) {
		int count = this.goodsList.size();
		DisplayMetrics dm = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;

		int allWidth = (int) (count * 43 * density);
		int itemWidth = (int) (30 * density);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(allWidth, FrameLayout.LayoutParams.FILL_PARENT);
		gridView.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键

		gridView.setColumnWidth(itemWidth); // 设置列表项宽
		gridView.setStretchMode(GridView.NO_STRETCH);

		gridView.setNumColumns(count); // 设置列数

		gridView.setFocusable(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, FavorGoodsDetailsActivity.class);
		intent.putExtra("goods_id", goodsDetail.getLikeGoods().get(position).getGoodsId());
		startActivity(intent);
	}

	/**
	 * Passes the app instance, not this activity, to both ShareSDK and the chooser. The share URL
	 * is used both as the title link and as the content link.
	 */
	private void shareGoods() {
		ShareSDK.initSDK(JHPApp.getInstance());
		ShareContent content = new ShareContent();
		content.disableSSOWhenAuthorize();
		content.setTitle(goodsDetail.getGoodsName());
		content.setTitleUrl(goodsDetail.getShareUrl());
		content.setImageUrl(goodsDetail.getGoodsThumb());
		content.setText(goodsDetail.getGoodsBrief());
		content.setUrl(goodsDetail.getShareUrl());
		content.setSite("聚婚品");
		content.setSiteUrl("http://sharesdk.cn");
		// 将需要分享的内容传给下面的分享选择框
		content.show(JHPApp.getInstance());
	}

	/**
	 * 根据scrollY的变化值 v为当前视图 oldx,oldy为变化前的坐标 x,y为变化后角标
	 */
	@Override
	public void onScrollChanged(MyScrollView v, int x, int y, int oldx, int oldy) {
		if (y <= 0) {
			viewLine.setVisibility(View.GONE);
			titlebarTitle.setVisibility(View.GONE);
			titlebarLeft.setBackgroundResource(R.drawable.arrow_left_white);
			titleBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
		} else if (y > 0 && y <= maxScrollY) {
			viewLine.setVisibility(View.GONE);
			titlebarLeft.setBackgroundResource(R.drawable.arrow_left);
			titlebarTitle.setVisibility(View.VISIBLE);
			float scale = (float) y / maxScrollY;
			float alpha = 255 * scale;

			titleBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
		} else {
			titleBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
			titlebarLeft.setBackgroundResource(R.drawable.arrow_left);
			viewLine.setVisibility(View.VISIBLE);
			titlebarTitle.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 顶部图片恢复到屏幕宽度的动画，时长200毫秒
	 */
	@SuppressLint("NewApi")
	public void animateImageSize() {
		// Records the current size, then runs a 0→1 animation and hands the shared LayoutParams,
		// with the start and end sizes, to DetailImageResizer, which interpolates between them.
		final ViewGroup.LayoutParams params = ivTop.getLayoutParams();
		final float startWidth = ivTop.getLayoutParams().width;
		final float startHeight = ivTop.getLayoutParams().height;
		final float endWidth = screenWidth;
		final float endHeight = screenWidth;

		ValueAnimator progressAnimator = ObjectAnimator.ofFloat(0f, 1f).setDuration(200);
		progressAnimator.addUpdateListener(new DetailImageResizer(this, params, startWidth, endWidth, startHeight, endHeight));

		progressAnimator.start();
	}

	/**
	 * The user id is read without a login check and sent as "isv_code", so this relies on the
	 * logged-in check in onClick. The result comes back through TradePayCallback.
	 */
	public void openTaobaoItem(String itemId, String type) {
		/**
		 * TradeService tradeService:百川SDK的外部调用Service
		 */
		TradeService tradeService = AlibabaSDK.getService(TradeService.class);

		Map<String, String> exParams = new HashMap<String, String>();
		exParams.put("itemDetailViewType", type);
		exParams.put("trade_taobaoBackUrl", "myapp://myhost/mypath");
		exParams.put("isv_code", AppPrefs.getUser().getData().getUserId());

		TaokeParams taokeParams = new TaokeParams();
		taokeParams.pid = "YOUR_TAOKE_PID";// 阿里妈妈pid

		tradeService.show(new ItemDetailPage(itemId, exParams), taokeParams, this, null, new TradePayCallback(this));

	}

	/**
	 * Opens the given URL with no taoke parameters and reports back through FavorGoodsPayCallback.
	 */
	public void openTaobaoPage(String url) {
		Page page = new Page(url);
		AlibabaSDK.getService(TradeService.class).show(page, // 打开指定的页面
				null,
				FavorGoodsDetailsActivity.this, // Activity实例
				null,
				new FavorGoodsPayCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics page start and end are paired by the class's simple name in onResume and
		// onPause.
		Analytics.onPageStart(getClass().getSimpleName());
		Analytics.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Analytics.onPageEnd(getClass().getSimpleName());
		Analytics.onPause(this);
	}
}
