/*
 * Shows the detail screen for one product: onCreate measures the screen, reads goods_id from the
 * launching intent, binds and sizes the views, starts the default-address and product-detail
 * requests, then attaches the related-goods adapter and the listeners. Several helper objects
 * (requests, listeners, the quantity handler) are constructed with this activity, and fields such
 * as goodsDetail, specItems, specSelected and titleThreshold are read here but not assigned by
 * this class's own methods. Adding to cart and buying both pass through one popup: onClick checks
 * for a logged-in user, showCartPopup records the action, and CartPopupListener sends quantity and
 * goodsAttr to addToCart or buyNow. Scrolling the page drives the title bar's opacity.
 */
package com.prinetix.juhunpin.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.analytics.sdk.Analytics;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseNoStatusBarFragmentActivity;
import com.prinetix.juhunpin.model.Address;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.CartRef;
import com.prinetix.juhunpin.model.DataResponse;
import com.prinetix.juhunpin.model.GoodsAttr;
import com.prinetix.juhunpin.model.GoodsDescImage;
import com.prinetix.juhunpin.model.GoodsDetail;
import com.prinetix.juhunpin.model.GoodsGalleryImage;
import com.prinetix.juhunpin.model.GoodsItem;
import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.onekeyshare.ShareContent;
import com.prinetix.juhunpin.tagview.TagItem;
import com.prinetix.juhunpin.tagview.TagListView;
import com.prinetix.juhunpin.ui.adapter.BannerPagerAdapter;
import com.prinetix.juhunpin.ui.adapter.HotGoodsAdapter;
import com.prinetix.juhunpin.ui.view.MyScrollView;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.prinetix.juhunpin.utils.DensityUtils;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 爆款商品详情
 */
public class BurstGoodsDetailsActivity extends BaseNoStatusBarFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener, MyScrollView.OnScrollChangedListener {

	/**
	 * Product id from the "goods_id" intent extra; it is sent as good_id to the detail endpoint,
	 * as goods_id to the collect and cart endpoints, and passed on to the evaluations screen.
	 */
	private String goodsId;
	ViewPager goodsPager;
	private ViewGroup indicatorGroup;
	/**
	 * One dot per banner, rebuilt by showBanners; updateIndicator walks this array, so showBanners
	 * has to run before the first page change is reported.
	 */
	private ImageView[] indicatorDots;

	//商品价格区域
	TextView priceAreaView;
	//商品新价格
	TextView newPriceView;
	//商品旧价格
	TextView oldPriceView;
	//加入购物车
	Button addCartButton;
	//立即购买
	Button buyButton;
	//评价区域
	FrameLayout commentLayer;
	ImageView userHeadView;
	TextView userNameView;
	TextView userContentView;
	TextView userDateView;
	TextView commentCountView;
	private TextView evaluationLinkView;
	//优惠券
	TextView couponView;
	TextView couponContentView;
	//送货价格
	TextView sendPriceView;
	//库存
	TextView stockView;
	//商品介绍图片
	ImageView introImage;
	//收藏CheckBox
	CheckBox collectCheckBox;
	private FrameLayout titleBar;
	private FrameLayout shareFrame;
	private FrameLayout cartFrame;
	private FrameLayout backFrame;
	private TextView titleView;
	private ImageView leftArrow;
	//在店卖
	private TextView inStoreView;
	private TextView contactView;
	//商品名称
	TextView goodsNameView;
	//商品相关的主题列表
	GridView themeGrid;
	HotGoodsAdapter themeAdapter;
	//显示商品介绍的webview
	WebView detailWebView;
	MyScrollView scrollView;
	FrameLayout loadingLayer;
	//顶部图片
	ImageView topImage;
	//用一个relativelayout来获取viewpager容器的宽度和高度
	RelativeLayout pagerContainer;
	private View divider;

	// 标题栏透明度变化
	float startAlpha = 0f;
	/**
	 * Scroll distance in pixels over which the title bar fades in. While it is 0 the fading branch
	 * of onScrollChanged can never run, because y would have to be both above 0 and at most 0, so
	 * the bar jumps straight from clear to opaque.
	 */
	int titleThreshold;

	// 收藏标志
	Boolean collected = false;

	// 控件显示约束
	private int screenHeight;// 屏幕高度
	/**
	 * Used as both width and height for the pager, intro image and top image, which makes them
	 * squares, and as the target size in expandTopImage.
	 */
	int screenWidth;// 屏幕宽度

	// 规格选择弹出窗
	TagListView tagListView;
	/**
	 * Cleared and rebuilt from specItems each time the popup opens, so each tag's position matches
	 * its index in specItems.
	 */
	ArrayList<TagItem> tagItems = new ArrayList<TagItem>();
	private PopupWindow cartPopup;
	private View popupView;
	private RelativeLayout subButton;
	private RelativeLayout addButton;
	TextView styleView;
	private Button cartConfirmButton;
	// 规格参数
	int quantity = 1;
	/**
	 * While specItems is non-empty, every popup button is blocked with a toast until this flag is
	 * true.
	 */
	boolean specSelected = false;
	/**
	 * Sent as goods_attr with every cart or buy request; for a product with no specs it stays the
	 * empty string.
	 */
	String goodsAttr = "";
	// 规格组
	private List<GoodsDescImage> specGroups = new ArrayList<GoodsDescImage>();
	// 规格数据列表
	List<GoodsAttr> specItems = new ArrayList<GoodsAttr>();
	TextView quantityView;
	private ImageView cartPhotoView;
	private TextView cartNameView;
	/**
	 * "1" means add to cart and "2" means buy now; showCartPopup sets it and the confirm button
	 * reads it.
	 */
	private String cartAction;

	BaseResponse<GoodsDetail> bannerList;
	/**
	 * Must be non-null before the popup, share, store or contact actions run, because each of them
	 * dereferences it without a check.
	 */
	GoodsDetail goodsDetail;
	double price;
	Double priceValue;

	String extraText = "";

	// 回收对象
	private ArrayList<Bitmap> bitmapCache = new ArrayList<Bitmap>();

	BaseResponse<CartRef> evaluations;
	BaseResponse<Address> couponItems;

	// 刷新商品数量的Handler
	@SuppressLint("HandlerLeak")
	Handler quantityHandler = new BurstGoodsDetailsHandler(this);
	// 相关商品列表
	List<GoodsItem> relatedGoods = new ArrayList<GoodsItem>();

	@Override
	public int getLayoutId() {
		return R.layout.activity_burst_goods_details;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化宽高

		DisplayMetrics dm = new DisplayMetrics();
		// Screen size is read before bindViews, because bindViews sizes the pager and images from
		// screenWidth; in the other order they would get a width of 0.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;

		// Read before loadGoodsDetail, which puts it into the request parameters.
		goodsId = getIntent().getStringExtra("goods_id");

		bindViews();

		// Both requests are started before initAdapter and bindListeners run, so the adapter and
		// listeners are only set up after the network calls have been issued.
		loadDefaultAddress();
		loadGoodsDetail();

		initAdapter();
		bindListeners();

	}

	private void initAdapter() {
		// The adapter gets the relatedGoods list object, which is still empty at this point.
		themeAdapter = new HotGoodsAdapter(this, relatedGoods);
		themeGrid.setAdapter(themeAdapter);
	}

	/**
	 * Looks up every view, forces the banner pager, intro image and top image into screenWidth ×
	 * screenWidth squares, and prepares the description WebView.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	private void bindViews() {

		goodsPager = (ViewPager) findViewById(R.id.viewPager);
		//重设置viewpager的高度
		ViewGroup.LayoutParams lp_viewpager = goodsPager.getLayoutParams();
		lp_viewpager.width = screenWidth;
		lp_viewpager.height = screenWidth;
		goodsPager.setLayoutParams(lp_viewpager);

		indicatorGroup = (ViewGroup) findViewById(R.id.viewGroup);
		scrollView = (MyScrollView) findViewById(R.id.scrollView);

		oldPriceView = (TextView) findViewById(R.id.tv_old_price);
		//给老价格添加中划线
		oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		addCartButton = (Button) findViewById(R.id.bt_add_cart);
		buyButton = (Button) findViewById(R.id.bt_buy);
		evaluationLinkView = (TextView) findViewById(R.id.tv_look_pj);
		couponView = (TextView) findViewById(R.id.tv_coupons);
		couponContentView = (TextView) findViewById(R.id.tv_cou_content);
		sendPriceView = (TextView) findViewById(R.id.tv_send_price);
		stockView = (TextView) findViewById(R.id.tv_have_count);
		introImage = (ImageView) findViewById(R.id.iv_intro);
		//重设图片高度(与图片宽度相同)
		ViewGroup.LayoutParams lp = introImage.getLayoutParams();
		lp.width = screenWidth;
		lp.height = screenWidth;
		introImage.setLayoutParams(lp);
		loadingLayer = (FrameLayout) findViewById(R.id.fl_loading);
		collectCheckBox = (CheckBox) findViewById(R.id.cb_good_collect);
		titleBar = (FrameLayout) findViewById(R.id.titlebar);
		shareFrame = (FrameLayout) findViewById(R.id.titlebar_right_frame_share);
		cartFrame = (FrameLayout) findViewById(R.id.titlebar_right_frame_cart);
		titleView = (TextView) findViewById(R.id.titlebar_title);
		leftArrow = (ImageView) findViewById(R.id.titlebar_left);
		backFrame = (FrameLayout) findViewById(R.id.iv_goods_back);
		contactView = (TextView) findViewById(R.id.tv_contact);

		goodsNameView = (TextView) findViewById(R.id.tv_goods_name);
		newPriceView = (TextView) findViewById(R.id.tv_new_price);
		commentCountView = (TextView) findViewById(R.id.tv_pj_count);
		userNameView = (TextView) findViewById(R.id.tv_user_name);
		userContentView = (TextView) findViewById(R.id.tv_user_content);
		userDateView = (TextView) findViewById(R.id.tv_user_date);
		inStoreView = (TextView) findViewById(R.id.tv_in_store);
		//说说的头像
		userHeadView = (ImageView) findViewById(R.id.iv_user_head);
		//评价区域
		commentLayer = (FrameLayout) findViewById(R.id.fl_pj);

		//相关商品主题
		themeGrid = (GridView) findViewById(R.id.hgd_theme);

		//商品介绍
		detailWebView = (WebView) findViewById(R.id.wv_show);

		pagerContainer = (RelativeLayout) findViewById(R.id.rl_viewpager);

		divider = findViewById(R.id.view_line);

		topImage = (ImageView) findViewById(R.id.iv_top);
		ViewGroup.LayoutParams lp_topImage = topImage.getLayoutParams();
		lp_topImage.width = screenWidth;
		lp_topImage.height = screenWidth;
		topImage.setLayoutParams(lp_topImage);

		WebSettings settings = detailWebView.getSettings();
		// JavaScript is on and caching is off, so every load of the description page goes to the
		// network.
		settings.setJavaScriptEnabled(true);
		detailWebView.setWebViewClient(new GoodsWebViewClient(this));
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	}

	/**
	 * 显示Banner图片列表
	 */
	void showBanners(List<GoodsGalleryImage> banners) {
		// Old dots are removed first, so a repeated call replaces the row instead of adding a
		// second one.
		indicatorGroup.removeAllViews();
		indicatorDots = new ImageView[banners.size()];

		// Dots are 20×20 pixels with 12-pixel side margins, and all of them share this one
		// LayoutParams object.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
		layoutParams.setMargins(12, 0, 12, 0);
		for (int i = 0; i < indicatorDots.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(layoutParams);
			indicatorDots[i] = imageView;
			// Dot 0 starts with the same drawable that updateIndicator gives the current page,
			// which matches the pager's initial page 0.
			if (i == 0) {
				// 默认启动时，选中第一个indicatorDots
				indicatorDots[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
			} else {
				indicatorDots[i].setBackgroundResource(R.drawable.page_indicator_focused);
			}
			indicatorGroup.addView(imageView);
		}

		LayoutInflater inflater = LayoutInflater.from(this);
		List<View> views = new ArrayList<View>();

		// Each page inflates its own layout. The image URL comes from goodsDetail's gallery at the
		// same index, so goodsDetail must be set and its gallery must hold at least banners.size()
		// entries.
		for (int i = 0; i < banners.size(); i++) {
			View view = inflater.inflate(R.layout.fragment_home_viewpager, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
			ApiRequest.loadImage(this, goodsDetail.getGoodsGallery().get(i).getImgUrl(), imageView);
			views.add(view);
		}
		goodsPager.setAdapter(new BannerPagerAdapter(views));
	}

	/**
	 * 设置点击监听事件
	 */
	@SuppressLint("ClickableViewAccessibility")
	@SuppressWarnings("deprecation")
	private void bindListeners() {
		addCartButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		evaluationLinkView.setOnClickListener(this);
		collectCheckBox.setOnClickListener(this);
		shareFrame.setOnClickListener(this);
		cartFrame.setOnClickListener(this);
		backFrame.setOnClickListener(this);
		inStoreView.setOnClickListener(this);
		contactView.setOnClickListener(this);
		themeGrid.setOnItemClickListener(this);
		// The layout listener on the pager container, the touch listener on the scroll view and
		// the page listener are helper objects that each receive this activity.
		pagerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollLayoutListener(this));
		scrollView.setOnTouchListener(new PullToOpenTouchListener(this));
		goodsPager.setOnPageChangeListener(new BannerPageChangeListener(this));
	}

	/**
	 * Called with the newly selected page index; an index outside 0..length-1 leaves every dot in
	 * the non-current drawable.
	 */
	void updateIndicator(int current) {
		for (int j = 0; j < indicatorDots.length; j++) {
			if (j == current) {
				indicatorDots[j].setBackgroundResource(R.drawable.page_indicator_unfocused);
			} else {
				indicatorDots[j].setBackgroundResource(R.drawable.page_indicator_focused);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The logged-in user is read once per click; null means nobody is logged in, and every
		// action that needs an account opens EntryActivity instead.
		DataResponse response = AppPrefs.getUser();
		switch (v.getId()) {
		case R.id.bt_add_cart: // 加入购物车
			if (response != null) {
				showCartPopup(v, "1");
			} else {
				Intent intent = new Intent(BurstGoodsDetailsActivity.this, EntryActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.bt_buy: // 立即购买
			if (response != null) {
				showCartPopup(v, "2");
			} else {
				Intent intent = new Intent(BurstGoodsDetailsActivity.this, EntryActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.cb_good_collect: // 收藏
			if (response != null) {
				// A CheckBox has already toggled when its click listener runs, so checked means
				// the user just asked to collect (op "1") and unchecked means remove (op "2").
				if (collectCheckBox.isChecked()) {
					collectGoods("1");
				} else {
					collectGoods("2");
				}
			} else {
				// 取消checkBox的选中
				collectCheckBox.setChecked(false);
				Intent intent = new Intent(BurstGoodsDetailsActivity.this, EntryActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.iv_goods_back: // 返回
			finish();
			break;
		case R.id.titlebar_right_frame_share: // 分享
			showShareDialog();
			break;
		case R.id.titlebar_right_frame_cart: // 购物车
			if (response != null) {
				Intent intent = new Intent(BurstGoodsDetailsActivity.this, ShopCartActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(BurstGoodsDetailsActivity.this, EntryActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.tv_in_store: // 在店卖
			// Needs no login, but it does need goodsDetail to be loaded for the shop id.
			Intent intent_instore = new Intent(BurstGoodsDetailsActivity.this, StoreDetailsActivity.class);
			intent_instore.putExtra("shop_id", goodsDetail.getShopId());
			startActivity(intent_instore);
			break;
		case R.id.tv_contact: //联系店主
			if (response != null) {
				// Opens a private chat with the shop id as the target and the shop info as the
				// title.
				RongIM.getInstance().startPrivateChat(BurstGoodsDetailsActivity.this, goodsDetail.getShopId(), goodsDetail.getShopInfo());
			} else {
				Intent intent_lian = new Intent(BurstGoodsDetailsActivity.this, EntryActivity.class);
				startActivity(intent_lian);
			}
			break;
		case R.id.tv_look_pj: // 查看评价
			Intent intent_pj = new Intent(BurstGoodsDetailsActivity.this, CustomerPJActivity.class);
			intent_pj.putExtra("goods_id", goodsId);
			startActivity(intent_pj);
			break;
		default:
			break;
		}
	}

	@SuppressLint("InflateParams")
	private void showCartPopup(View view, String action) {
		cartAction = action;
		// A fresh popup view is inflated on every opening, so the popup fields always point at the
		// newest one. quantity and specSelected are not reset here: BurstGoodsDismissListener resets
		// them whenever the popup closes.
		popupView = LayoutInflater.from(this).inflate(R.layout.popup_window_cart, null);
		tagListView = (TagListView) popupView.findViewById(R.id.tag_cart);
		styleView = (TextView) popupView.findViewById(R.id.tv_goods_style);
		priceAreaView = (TextView) popupView.findViewById(R.id.tv_price_area);
		// Shows the shop price with a yuan sign in front.
		priceAreaView.setText("￥"+goodsDetail.getShopPrice());
		subButton = (RelativeLayout) popupView.findViewById(R.id.bt_sub);
		addButton = (RelativeLayout) popupView.findViewById(R.id.bt_add);
		cartPhotoView = (ImageView) popupView.findViewById(R.id.iv_goods_cart_photo);
		ApiRequest.loadImage(goodsDetail.getGoodsThumb(), cartPhotoView);
		cartNameView = (TextView) popupView.findViewById(R.id.tv_cart_name);
		cartNameView.setText(goodsDetail.getGoodsName());
		cartConfirmButton = (Button) popupView.findViewById(R.id.bt_cart_yes);

		// Three separate listener instances; they hold no state of their own and read the
		// activity's fields when clicked.
		cartConfirmButton.setOnClickListener(new CartPopupListener());
		subButton.setOnClickListener(new CartPopupListener());
		addButton.setOnClickListener(new CartPopupListener());
		quantityView = (TextView) popupView.findViewById(R.id.tv_number);

		// 使用商品规格数据列表填充tagItems
		tagItems.clear();
		for (int i = 0; i < specItems.size(); i++) {
			TagItem item = new TagItem();
			item.setPosition(i);
			item.setText(specItems.get(i).getAttrValue());
			tagItems.add(item);
		}
		// 使用商品标签集合填充tagListView
		tagListView.setTagViewTextColorRes(R.color.fair_black);
		tagListView.setTagViewTextSixeRes(14);
		tagListView.setTags(tagItems, true);

		// Full screen width, and half the screen height minus 32 dp converted to pixels; for
		// example, if 32 dp came to 96 px on a 1920-px-tall screen, the popup would be 864 px
		// tall.
		cartPopup = new PopupWindow(findViewById(R.id.fl_popupwindow), screenWidth, screenHeight / 2 - DensityUtils.dp2px(32.0F), true);
		cartPopup.setAnimationStyle(R.style.AnimBottom);
		cartPopup.setContentView(popupView);
		cartPopup.setFocusable(true);
		// A non-null background lets the focusable popup close on outside touches and the back key
		// on older platform versions.
		cartPopup.setBackgroundDrawable(new BitmapDrawable());
		cartPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		// Dims the activity window to 50% opacity while the popup is open.
		setWindowAlpha(0.5f);
		cartPopup.setOnDismissListener(new BurstGoodsDismissListener(this));

		tagListView.setOnTagCheckedChangedListener(new BurstGoodsTagSelectListener(this));

		tagListView.setOnTagClickListener(new BurstGoodsTagChangeListener(this));
	}

	/**
	 * 加载商品详情
	 */
	private void loadGoodsDetail() {
		// The loading layer is shown before the request is sent.
		loadingLayer.setVisibility(View.VISIBLE);

		Map<String, String> postParams = new HashMap<String, String>();
		DataResponse response = AppPrefs.getUser();
		// The token is added only for a logged-in user, so anonymous users still get details; this
		// endpoint takes the id under good_id.
		if (response != null) {
			postParams.put("token", response.getData().getToken());
		}
		postParams.put("good_id", goodsId);
		new BurstGoodsDetailsRequest(this, postParams, "v2_1_0/goods/detail");
	}

	/**
	 * 收藏商品
	 */
	private void collectGoods(String op) {
		loadingLayer.setVisibility(View.VISIBLE);
		// Blocks further toggles while this request is pending, so a second collect or remove
		// can't be sent on top of it.
		collectCheckBox.setClickable(false);
		Map<String, String> postParams = new HashMap<String, String>();

		// Assumes a logged-in user; onClick only calls this after it has checked that getUser() is
		// non-null.
		postParams.put("token", AppPrefs.getUser().getData().getToken());
		postParams.put("goods_id", goodsId);
		postParams.put("opration", op);

		new AddCartRequest(this, postParams, "user/collectgoods");
	}

	// 加入购物车
	private void addToCart(String num, String spec) {
		loadingLayer.setVisibility(View.VISIBLE);
		// Both buttons are disabled while the add-to-cart request is pending.
		addCartButton.setClickable(false);
		buyButton.setClickable(false);

		Map<String, String> postParams = new HashMap<String, String>();

		postParams.put("token", AppPrefs.getUser().getData().getToken());
		postParams.put("goods_id", goodsId);
		postParams.put("quantity", num);
		postParams.put("goods_attr", spec);

		// buyNow posts the same parameters to the same cart/add path; the two differ only in the
		// object built for the reply and in buyNow leaving the buttons clickable.
		new BuyNowRequest(this, postParams, "cart/add");
	}

	// 立即购买
	private void buyNow(String num, String spec) {

		loadingLayer.setVisibility(View.VISIBLE);

		Map<String, String> postParams = new HashMap<String, String>();

		postParams.put("token", AppPrefs.getUser().getData().getToken());
		postParams.put("goods_id", goodsId);
		postParams.put("quantity", num);
		postParams.put("goods_attr", spec);

		new PreOrderRequest(this, postParams, "cart/add");
	}

	/**
	 * 加载默认收获地址
	 */
	private void loadDefaultAddress() {
		Map<String, String> postParams = new HashMap<String, String>();
		DataResponse response = AppPrefs.getUser();
		// When nobody is logged in, an empty token is sent rather than leaving the key out as
		// loadGoodsDetail does.
		postParams.put("token", response != null ? response.getData().getToken() : "");
		new DefaultAddressRequest(this, postParams, "address/default");
	}

	// 设置屏幕背景透明效果
	void setWindowAlpha(float bgAlpha) {
		// 1.0 gives a fully opaque window and 0.5 dims it; the new value only takes effect once
		// the attributes are set back on the window.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	// 设置gridview的宽度
	void adjustGridWidth(GridView gridView) {

		// Lays the grid out as a single row with one column per item, so its width grows with the
		// item count.
		int count = relatedGoods.size();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		float density = metrics.density;

		// Width is count × 113 dp, with 103-dp columns; for example, 4 items at density 2 give a
		// 904-px-wide grid with 206-px columns. An empty list gives a width of 0.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (count * 113 * density), ViewGroup.LayoutParams.MATCH_PARENT);
		gridView.setLayoutParams(layoutParams);

		gridView.setColumnWidth((int) (103 * density));
		gridView.setStretchMode(GridView.NO_STRETCH);
		gridView.setNumColumns(count);
		gridView.setFocusable(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Opens another instance of this same activity for the tapped related product; position
		// indexes into relatedGoods.
		Intent goodsDetailIntent = new Intent(this, BurstGoodsDetailsActivity.class);
		goodsDetailIntent.putExtra("goods_id", relatedGoods.get(position).getGoodsId());
		startActivity(goodsDetailIntent);
	}

	/**
	 * 显示分享对话框
	 */
	private void showShareDialog() {
		// The ShareSDK is initialised before the share content is built and shown; title, image
		// and link all come from goodsDetail.
		ShareSDK.initSDK(this);

		ShareContent content = new ShareContent();
		content.prepare();
		content.setTitle(goodsDetail.getGoodsName());
		content.setTitleUrl(goodsDetail.getShareUrl());
		content.setImageUrl(goodsDetail.getGoodsThumb());
		content.setText(goodsDetail.getGoodsName());
		content.setUrl(goodsDetail.getShareUrl());
		content.setSite("聚婚品");
		content.setSiteUrl("http://sharesdk.cn");
		content.show(this);
	}

	// 内部类实现接口处于弹出窗的点击事件
	private final class CartPopupListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// This spec check runs before the switch, so the minus and plus buttons are blocked
			// too, not only confirm.
			if (specItems.size() != 0){
				if (!specSelected) {
					Toast.makeText(BurstGoodsDetailsActivity.this, "请选择商品规格", Toast.LENGTH_SHORT).show();
					return;
				}
			}

			switch (v.getId()) {
			case R.id.bt_sub:
				// The minus button never takes quantity below 1, while plus has no upper bound
				// here. Message 1 is sent after every tap, even when quantity did not change.
				if (quantity > 1) {
					quantity--;
				}
				quantityHandler.sendEmptyMessage(1);
				break;
			case R.id.bt_add:
				quantity++;
				quantityHandler.sendEmptyMessage(1);
				break;
			case R.id.bt_cart_yes:
				// Any action other than "1" or "2" sends no request, but the popup is still
				// dismissed.
				if (cartAction.equals("1")) {
					//加入购物车事件统计
					Analytics.onEvent(BurstGoodsDetailsActivity.this, "040");
					addToCart(quantity + "", goodsAttr);
				} else if (cartAction.equals("2")) {
					buyNow(quantity + "", goodsAttr);
				}
				// Dismissing after the request is sent also fires the dismiss listener set in
				// showCartPopup.
				cartPopup.dismiss();
				break;
			default:
				break;
			}
		}
	}

	// 释放资源
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Every bitmap is recycled and the list is cleared, so none can be recycled twice.
		// System.gc is only a request to collect.
		if (bitmapCache.size() > 0) {
			for (int i = 0; i < bitmapCache.size(); i++) {
				if (bitmapCache.get(i) != null) {
					bitmapCache.get(i).recycle();
				}
			}
			bitmapCache.clear();
			System.gc();
		}
	}

	/**
	 * 监听scrollView滚动的高度
	 */
	@Override
	public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
		// Three bands: at or above the top the bar is clear with a white arrow and no title,
		// inside the threshold the opacity is scaled, and past it the bar is opaque with the
		// divider shown.
		if (y <= 0) {
			divider.setVisibility(View.GONE);
			titleView.setVisibility(View.GONE);
			leftArrow.setBackgroundResource(R.drawable.arrow_left_white);
			titleBar.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
		} else if ((y > 0) && (y <= titleThreshold)) {
			divider.setVisibility(View.GONE);
			titleView.setVisibility(View.VISIBLE);
			leftArrow.setBackgroundResource(R.drawable.arrow_left);
			// For example, with titleThreshold 400 and y 100, scale is 0.25 and alpha is 63.75,
			// which is cast down to 63.
			float scale = (float) y / titleThreshold;
			float alpha = 255 * scale;
			titleBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
		} else {
			titleBar.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
			leftArrow.setBackgroundResource(R.drawable.arrow_left);
			divider.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.VISIBLE);
		}
	}

	@SuppressLint("NewApi")
	public void expandTopImage() {
		// The animator only produces fractions from 0 to 1 over 200 ms; the listener receives the
		// layout params together with the start and end sizes, and the end size is the screenWidth
		// square.
		final ViewGroup.LayoutParams lp = topImage.getLayoutParams();
		final float start_w = topImage.getLayoutParams().width;
		final float start_h = topImage.getLayoutParams().height;
		final float end_w = screenWidth;
		final float end_h = screenWidth;
		ValueAnimator valueAnimator = ObjectAnimator.ofFloat(0f, 1f).setDuration(200);
		valueAnimator.addUpdateListener(new ImageSizeAnimatorListener(this, lp, start_w, end_w, start_h, end_h));
		valueAnimator.start();
	}
}
