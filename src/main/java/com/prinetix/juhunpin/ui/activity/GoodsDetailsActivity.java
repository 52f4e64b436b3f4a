/*
 * Shows one product's detail page: it reads the goods id from the launching intent, binds the
 * views, starts the default-address and detail loads, attaches the long-image list adapter and
 * wires the click listeners, in that order. initGallery builds the square image pager and its row
 * of dots, and setSelectedIndicator keeps the dots in step with the page. Collect, contact,
 * add-to-cart, buy and cart taps need a stored user, or else they open EntryActivity. The cart
 * popup gathers a spec and a quantity, and its confirm button calls addToCart or addToCartAndBuy
 * according to the operation saved when the popup was opened.
 */
package com.prinetix.juhunpin.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prinetix.juhunpin.AppPrefs;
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
import com.prinetix.juhunpin.model.shopBean;
import com.prinetix.juhunpin.tagview.TagItem;
import com.prinetix.juhunpin.tagview.TagListView;
import com.prinetix.juhunpin.ui.adapter.BannerPagerAdapter;
import com.prinetix.juhunpin.ui.adapter.GoodsBigPhotoAdapter;
import com.prinetix.juhunpin.ui.view.NoScrollListview;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.prinetix.juhunpin.utils.DensityUtils;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles taps on its own buttons through onClick, while the pager, popup and tag list use
 * separate listener objects built with this activity.
 */
public class GoodsDetailsActivity extends BaseNoStatusBarFragmentActivity implements View.OnClickListener {
	ViewPager imagePager;
	TextView oldPriceView;
	private NoScrollListview detailList;
	private Button addCartButton;
	private Button buyButton;
	private TextView lookPjView;
	FrameLayout loadingLayout;
	CheckBox collectCheckBox;
	private TextView contactView;
	private FrameLayout cartFrame;
	private FrameLayout backFrame;
	private ViewGroup indicatorContainer;
	TextView goodsNameView;
	TextView newPriceView;
	TextView goodsReturnView;
	ImageView storeLogoView;
	TextView positionNameView;
	TextView positionOfferView;
	TextView introContentView;
	TextView pjCountView;
	TextView userNameView;
	TextView userContentView;
	TextView userDateView;
	private Button inStoreButton;
	ImageView userHeadView;
	FrameLayout pjLayout;

	/**
	 * One dot per gallery image, rebuilt by initGallery; setSelectedIndicator walks this array, so
	 * it has to exist before the pager reports a page change.
	 */
	private ImageView[] pageIndicators;
	GoodsDetail goodsInfo;
	BaseResponse<CartRef> cartResponse;
	BaseResponse<Address> addressResponse;
	private String goodsId;
	GoodsBigPhotoAdapter adapter;
	private PopupWindow popupWindow; // 购物车弹出层
	private int screenWidth;
	private int screenHeight;
	private View popupView;
	private Button cartYesButton;
	private TextView cartNameView;
	TextView priceAreaView;
	private ImageView cartPhotoView;
	private RelativeLayout subLayout;
	private RelativeLayout addLayout;
	TextView numberView;
	TextView styleView;
	/**
	 * Starts at 1 and is not reset by showCartPopup, so the count from one popup opening carries
	 * into the next.
	 */
	int quantity = 1;
	TagListView tagListView;
	ArrayList<TagItem> tagList = new ArrayList<>();
	/**
	 * While attrList is non-empty and this is false, every popup button only shows a prompt to
	 * choose a spec.
	 */
	boolean specSelected = false;
	List<GoodsAttr> attrList = new ArrayList<>();
	/**
	 * Sent as goods_attr on confirm; it stays an empty string when no spec has been set.
	 */
	String goodsAttr = ""; // 商品规格
	/**
	 * 操作（1=加入购物车，2=直接购买）
	 */
	private String operation;
	double totalPrice;
	Double unitPrice;
	List<GoodsDescImage> specList = new ArrayList<>();
	BaseResponse<GoodsDetail> goodsResponse;
	String addressId = "";
	@SuppressLint("HandlerLeak")
	Handler quantityHandler = new GoodsDetailsHandler(this);
	private ArrayList<shopBean> shopList = new ArrayList<shopBean>();

	@Override
	public int getLayoutId() {
		return R.layout.activity_goods_details;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Screen size is read before initViews because the pager is sized from screenWidth, and
		// the popup later uses both width and height.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
		// Null if the caller put no "goods_id" extra; that value is then passed on as-is to the
		// detail, collect and cart requests.
		goodsId = getIntent().getStringExtra("goods_id");
		// initViews must come first: both loads show loadingLayout and initAdapter uses
		// detailList, and each would fail on an unbound field.
		initViews();
		loadDefaultAddress();
		loadGoodsDetails();
		initAdapter();
		initListeners();
	}

	private void initAdapter() {
		// The adapter is built from specList, which is still empty when onCreate runs.
		adapter = new GoodsBigPhotoAdapter(this, specList);
		detailList.setAdapter(adapter);
	}

	private void initViews() {
		imagePager = (ViewPager) findViewById(R.id.viewPager);
		ViewGroup.LayoutParams params = imagePager.getLayoutParams();
		// Makes the pager square: on a 1080-pixel-wide screen it becomes 1080 by 1080.
		params.width = screenWidth;
		params.height = screenWidth;
		imagePager.setLayoutParams(params);

		indicatorContainer = (ViewGroup) findViewById(R.id.viewGroup);

		// 原价添加删除线
		oldPriceView = (TextView) findViewById(R.id.tv_old_price);
		oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		detailList = (NoScrollListview) findViewById(R.id.goods_detail_list);
		addCartButton = (Button) findViewById(R.id.bt_add_cart);
		buyButton = (Button) findViewById(R.id.bt_buy);
		lookPjView = (TextView) findViewById(R.id.tv_look_pj);
		loadingLayout = (FrameLayout) findViewById(R.id.fl_loading);
		collectCheckBox = (CheckBox) findViewById(R.id.cb_good_collect);
		cartFrame = (FrameLayout) findViewById(R.id.iv_good_cart);
		backFrame = (FrameLayout) findViewById(R.id.iv_goods_back);
		contactView = (TextView) findViewById(R.id.tv_contact);

		// 商品描述
		goodsNameView = (TextView) findViewById(R.id.tv_goods_name);
		newPriceView = (TextView) findViewById(R.id.tv_new_price);
		goodsReturnView = (TextView) findViewById(R.id.tv_goods_return);
		// 店铺信息
		storeLogoView = (ImageView) findViewById(R.id.iv_store_logo);
		positionNameView = (TextView) findViewById(R.id.tv_position_name);
		positionOfferView = (TextView) findViewById(R.id.tv_position_offer);
		introContentView = (TextView) findViewById(R.id.tv_intro_content);
		// 评价信息
		pjCountView = (TextView) findViewById(R.id.tv_pj_count);
		userNameView = (TextView) findViewById(R.id.tv_user_name);
		userContentView = (TextView) findViewById(R.id.tv_user_content);
		userDateView = (TextView) findViewById(R.id.tv_user_date);
		// 店家信息
		inStoreButton = (Button) findViewById(R.id.bt_in_store);
		userHeadView = (ImageView) findViewById(R.id.iv_user_head);
		pjLayout = (FrameLayout) findViewById(R.id.fl_pj);
	}

	void initGallery(List<GoodsGalleryImage> images) {
		indicatorContainer.removeAllViews();
		// Sized to the image count; an empty list leaves no dots and a pager with no pages.
		pageIndicators = new ImageView[images.size()];
		// Each dot is 20 by 20 raw pixels with 12 pixels of margin on the left and right, not
		// density-scaled.
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
		params.setMargins(12, 0, 12, 0);
		for (int i = 0; i < pageIndicators.length; i++) {
			final ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(params);
			pageIndicators[i] = imageView;
			// Dot 0 gets page_indicator_unfocused and the rest get page_indicator_focused;
			// setSelectedIndicator uses the same pairing for the selected page, so the two stay
			// consistent.
			if (i == 0) {
				pageIndicators[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
			} else {
				pageIndicators[i].setBackgroundResource(R.drawable.page_indicator_focused);
			}
			indicatorContainer.addView(imageView);
		}
		 
		final LayoutInflater inflater = LayoutInflater.from(this);
		final List<View> pages = new ArrayList<View>();

		for (int i=0; i<images.size(); i++) {
			// Inflates one page per image and hands its URL to ApiRequest.loadImage with a
			// listener bound to this activity.
			View view = inflater.inflate(R.layout.fragment_home_viewpager, null);
			final ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
			ApiRequest.loadImage(images.get(i).getImgUrl(), imageView, new BannerImageLoadingListener(this));
			imageView.setScaleType(ScaleType.FIT_XY);
			pages.add(view);
		}

		// A fresh adapter on each call replaces any earlier pages, just as the dot row was cleared
		// above.
		imagePager.setAdapter(new BannerPagerAdapter(pages));
	}

	private void initListeners() {
		addCartButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		lookPjView.setOnClickListener(this);
		collectCheckBox.setOnClickListener(this);
		cartFrame.setOnClickListener(this);
		backFrame.setOnClickListener(this);
		inStoreButton.setOnClickListener(this);
		contactView.setOnClickListener(this);
		imagePager.setOnPageChangeListener(new BannerPageChangeListener2(this));
	}

	/**
	 * Set selected indicator
	 * 
	 * @param selectedPosition
	 */
	void setSelectedIndicator(int selectedPosition) {
		// Only the index equal to selectedPosition gets the selected drawable; a position outside
		// the array leaves every dot in the other state.
		for (int i = 0; i < pageIndicators.length; i++) {
			if (i == selectedPosition) {
				pageIndicators[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
			} else {
				pageIndicators[i].setBackgroundResource(R.drawable.page_indicator_focused);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Read once per tap; null counts as not logged in, and every gated case below then opens
		// EntryActivity.
		DataResponse data = AppPrefs.getUser();
		switch (v.getId()) {
		case R.id.cb_good_collect:
			if (data != null) {
				// A CheckBox has already toggled when its click listener runs, so checked means
				// the tap asked to add ("1") and unchecked means it asked to cancel ("2").
				if (collectCheckBox.isChecked()) {
					toggleCollect("1");
				} else {
					toggleCollect("2");
				}
			} else {
				// Undoes the toggle the tap just made, so the box does not show as collected for a
				// user who is not logged in.
				collectCheckBox.setChecked(false);
				startActivity(new Intent(this, EntryActivity.class));
			}
			break;
		case R.id.tv_look_pj:
			Intent intent = new Intent(this, CustomerPJActivity.class);
			intent.putExtra("goods_id", goodsId);
			startActivity(intent);
			break;
		case R.id.tv_contact:
			if (data != null) {
				// Reads goodsInfo without a null check, so the detail must have loaded before this
				// tap; the store button below needs the same.
				RongIM.getInstance().startPrivateChat(this, goodsInfo.getUserId(), goodsInfo.getShopInfo());
			} else {
				startActivity(new Intent(this, EntryActivity.class));
			}
			break;
		case R.id.bt_add_cart:
			if (data != null) {
				showCartPopup(v, "1");
			} else {
				startActivity(new Intent(this, EntryActivity.class));
			}
			break;
		case R.id.bt_buy:
			if (data != null) {
				showCartPopup(v, "2");
			} else {
				startActivity(new Intent(this, EntryActivity.class));
			}
			break;
		case R.id.iv_goods_back:
			finish();
			break;
		case R.id.bt_in_store:
			Intent i = new Intent(this, StoreDetailsActivity.class);
			i.putExtra("shop_id", goodsInfo.getUserId());
			startActivity(i);
			break;
		case R.id.iv_good_cart:
			if (data != null) {
				startActivity(new Intent(this, ShopCartActivity.class));
			} else {
				startActivity(new Intent(this, EntryActivity.class));
			}
		// The cart case has no break and falls into default, which only breaks.
		default:
			break;
		}
	}

	/**
	 * 显示购物车弹出层
	 * 
	 * @param v
	 */
	private void showCartPopup(View v, String opr) {
	 
		// Saved so the confirm button later knows whether to add to the cart ("1") or buy now
		// ("2").
		operation = opr;
		// The popup layout is inflated again on each opening, so every popup view field points at
		// the newest popup.
		popupView = LayoutInflater.from(this).inflate(R.layout.popup_window_cart, null);
		tagListView = (TagListView) popupView.findViewById(R.id.tag_cart);
		styleView = (TextView) popupView.findViewById(R.id.tv_goods_style);
		priceAreaView = (TextView) popupView.findViewById(R.id.tv_price_area);
		priceAreaView.setText("￥" + goodsInfo.getShopPrice());
		subLayout = (RelativeLayout) popupView.findViewById(R.id.bt_sub);
		addLayout = (RelativeLayout) popupView.findViewById(R.id.bt_add);
		cartPhotoView = (ImageView) popupView.findViewById(R.id.iv_goods_cart_photo);
		ApiRequest.loadImage(goodsInfo.getGoodsThumb(), cartPhotoView);
		cartNameView = (TextView) popupView.findViewById(R.id.tv_cart_name);
		cartNameView.setText(goodsInfo.getGoodsName());
		cartYesButton = (Button) popupView.findViewById(R.id.bt_cart_yes);
		cartYesButton.setOnClickListener(new CartPopupClickListener());
		subLayout.setOnClickListener(new CartPopupClickListener());
		addLayout.setOnClickListener(new CartPopupClickListener());

		numberView = (TextView) popupView.findViewById(R.id.tv_number);
		// Builds one tag per attribute, with its position set to the attribute's index in attrList
		// and its text set to the attribute value.
		for (int i = 0; i < attrList.size(); i++) {
			TagItem tagItem = new TagItem();
			tagItem.setPosition(i);
			tagItem.setText(attrList.get(i).getAttrValue());
			tagList.add(tagItem);
		}
		
		tagListView.setTagViewTextColorRes(R.color.fair_black);
		tagListView.setTagViewTextSixeRes(14);
		tagListView.setTags(tagList, true);
		// Full width, with a height of half the screen minus DensityUtils.dp2px(32.0F); for a
		// 1920-pixel screen where that returns 96, the height is 864.
		popupWindow = new PopupWindow(findViewById(R.id.fl_popupwindow), screenWidth, screenHeight / 2
				- DensityUtils.dp2px(32.0F), true);
		popupWindow.setAnimationStyle(R.style.AnimBottom);
		popupWindow.setContentView(popupView);
		popupWindow.setFocusable(true);
		// A non-null background lets a focusable PopupWindow close on an outside touch or the back
		// key.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		// Dims the whole activity window to half opacity while the popup is shown.
		setWindowAlpha(0.5f);
		popupWindow.setOnDismissListener(new SpecPopupDismissListener(this));
		tagListView.setOnTagCheckedChangedListener(new SpecSelectedListener(this));
		tagListView.setOnTagClickListener(new SpecTagClickListener(this));
	}

	private void loadGoodsDetails() {
		loadingLayout.setVisibility(View.VISIBLE);

		Map<String, String> params = new HashMap<String, String>();
		DataResponse data = AppPrefs.getUser();
		if (data != null) {
			// The token is added only for a logged-in user; otherwise the request carries just
			// good_id.
			params.put("token", data.getData().getToken());
		}
		params.put("good_id", goodsId);
		new GoodsDetailsRequest(this, params, "goods/detail");
	}

	/**
	 * 加入收藏或取消收藏
	 * 
	 * @param option
	 *            1=添加，2=取消
	 */
	private void toggleCollect(String option) {
		loadingLayout.setVisibility(View.VISIBLE);
		// Blocks further taps on the box while the collect request is outstanding.
		collectCheckBox.setClickable(false);
		Map<String, String> params = new HashMap<String, String>();
		// getUser() is not null-checked here; onClick calls this method only after it has checked
		// that the user is non-null.
		params.put("token", AppPrefs.getUser().getData().getToken());
		params.put("goods_id", goodsId);
		params.put("opration", option);
		// The "user/collectgoods" path and the "opration" key are passed to an AddToCartRequest.
		new AddToCartRequest(this, params, "user/collectgoods");
	}

	/**
	 * 添加商品到购物车
	 * 
	 * @param number
	 */
	private void addToCart(String number, String goodsAttr) {
		loadingLayout.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<String, String>();
		// Reached only from the popup confirm button, and the popup opens only for a non-null
		// user.
		params.put("token", AppPrefs.getUser().getData().getToken());
		params.put("goods_id", goodsId);
		params.put("quantity", number);
		params.put("goods_attr", goodsAttr);
		// Uses the "cart/add" path, like addToCartAndBuy; the two differ only in which request
		// object receives the call.
		new ToggleFavoriteRequest(this, params, "cart/add");
	}

	/**
	 * 立即购买
	 * 
	 * @param number
	 */
	private void addToCartAndBuy(String number, String goodsAttr) {
		loadingLayout.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", AppPrefs.getUser().getData().getToken());
		params.put("goods_id", goodsId);
		params.put("quantity", number);
		params.put("goods_attr", goodsAttr);
		new CreateOrderRequest(this, params, "cart/add");
	}

	/**
	 * 查询默认地址
	 */
	private void loadDefaultAddress() {
		Map<String, String> params = new HashMap<String, String>();
		DataResponse data = AppPrefs.getUser();
		// A user who is not logged in still gets the request, with an empty token.
		params.put("token", data != null ? data.getData().getToken() : "");
		new DefaultAddressRequest2(this, params, "address/default");
	}

	private final class CartPopupClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Buttons work only when the product has no specs or a spec is chosen; with 3
			// attributes and nothing chosen, any tap just shows "请选择商品规格".
			if (attrList.size() == 0 || specSelected) {
				switch (v.getId()) {
				case R.id.bt_sub:
					// Minus never goes below 1: from 1 it stays 1, but the handler is still sent a
					// message.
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
					if (operation.equals("1")) {
						addToCart(String.valueOf(quantity), goodsAttr);
					} else if (operation.equals("2")) {
						addToCartAndBuy(String.valueOf(quantity), goodsAttr);
					}
					// Dismissed right after the request is started, without waiting for its
					// result.
					popupWindow.dismiss();
					break;
				default:
					break;
				}
			} else {
				Toast.makeText(GoodsDetailsActivity.this, "请选择商品规格", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 设置添加屏幕的背景透明度
	 * 
	 * @param alpha
	 */
	void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// 0.5 dims the window behind the cart popup; 1.0 is fully opaque.
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared ImageLoader memory cache for the whole app, not only this screen's
		// images.
		ImageLoader.getInstance().clearMemoryCache();
		// adapter is always set in onCreate, so it is never null here.
		List<Bitmap> bitmaps = adapter.getBitmaps();
		if (bitmaps.size() > 0) {
			for (int i = 0; i < bitmaps.size(); i++) {
				Bitmap temp = bitmaps.get(i);
				if (temp != null) {
					// Recycles each non-null bitmap the adapter holds, then clearBitmaps drops
					// those references so none can be drawn after recycling.
					temp.recycle();
				}
			}
			adapter.clearBitmaps();
			System.gc();
		}
	}
}
