/*
 * Shows a pull-to-refresh grid of goods for the category or keywords passed in the intent.
 * onCreate reads the screen size and the extras, builds the views, asks for the filter options and
 * page 1, then attaches the adapter and listeners. The three sort tabs and the price wheel popup
 * set sortKey or sortOrder from filterOptions and reload page 1. Pulling down reloads from page 1,
 * and pulling up asks for the next page. The goods list is shared with the adapter, whose cached
 * bitmaps are recycled in onDestroy.
 */
package com.prinetix.juhunpin.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.analytics.sdk.Analytics;
import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseNoStatusBarFragmentActivity;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.FilterData;
import com.prinetix.juhunpin.model.FilterOption;
import com.prinetix.juhunpin.model.GoodsItem;
import com.prinetix.juhunpin.ui.adapter.GoodsGridAdapter2;
import com.prinetix.juhunpin.utils.DensityUtils;
import com.handmark.pulltorefresh.library.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.WheelView;

/**
 * 商品模块
 */
public class GoodsActivity extends BaseNoStatusBarFragmentActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener,
		PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter> {

	/**
	 * 排序选择器
	 */
	private WheelView sortWheel;
	private TextView btnConfirmSort;

	private TextView tvPopupTitle;
	FrameLayout flLoading;

	/**
	 * After onCreate, catId, catName and keywords are never null: missing extras become "", the
	 * default title text, and "".
	 */
	private String catName;
	private TextView titleText;
	FrameLayout flMove;
	ProgressBar footerProgress;
	TextView footerText;
	View footerView;
	PullToRefreshGridViewWithHeaderAndFooter pullToRefreshView;
	private LayoutInflater inflater;
	private GridViewWithHeaderAndFooter gridView;

	GoodsGridAdapter2 adapter;
	private FrameLayout titleLeftFrame;
	private FrameLayout titleRightFrame;
	/**
	 * Screen size in pixels, read in onCreate and used to size the price popup.
	 */
	private int screenWidth;
	private int screenHeight;
	List<GoodsItem> goodsList;
	BaseResponse<FilterData> pageResult;
	/**
	 * Starts null. While it is null, onCheckedChanged ignores tab changes.
	 */
	List<FilterOption> filterOptions;
	/**
	 * Starts null. While it is null, showSortPopup returns without showing anything.
	 */
	String[] sortNames;
	private String catId;
	private RadioGroup sortGroup;
	RadioButton rbGoodsNo;
	RadioButton rbGoodsSale;
	RadioButton rbGoodsNew;
	RadioButton rbGoodsPrice;
	private String keywords;
	private View popupAnchor;
	PopupWindow popupWindow;
	/**
	 * This same list is handed to the adapter, and onItemClick reads it by grid position.
	 */
	List<GoodsItem> goods = new ArrayList<GoodsItem>();
	/**
	 * The sort sent with every list request; it starts as default with an empty order, and only
	 * the price wheel sets sortOrder.
	 */
	private String sortKey = "default";
	Handler handler = new GoodsHandler(this);
	private String sortOrder = "";
	/**
	 * Number of the last page asked for: pull-up increments it before requesting, and pull-down
	 * sets it back to 1.
	 */
	int page = 1;

	@Override
	public int getLayoutId() {
		return R.layout.activity_goods;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
		Intent intent = getIntent();
		catId = intent.getStringExtra("cat_id");
		catName = intent.getStringExtra("cat_name");
		if (catId == null) {
			catId = "";
		}
		if (catName == null) {
			catName = "商品列表";
		}
		keywords = intent.getStringExtra("keywords");
		if (keywords == null) {
			keywords = "";
		}
		initView(savedInstanceState);
		requestFilter();
		// Both requests are made before initAdapter, but goods already exists from field
		// initialisation, so the adapter wraps the same list.
		requestGoodsList("1");
		initAdapter();
		bindListeners();
	}

	private void bindListeners() {
		gridView.setOnItemClickListener(this);
		pullToRefreshView.setOnRefreshListener(this);
		sortGroup.setOnCheckedChangeListener(this);
		rbGoodsPrice.setOnClickListener(this);
		titleLeftFrame.setOnClickListener(this);
		titleRightFrame.setOnClickListener(this);
		flMove.setOnClickListener(this);
		gridView.setOnScrollListener(new GoodsScrollListener(this));
	}

	private void initAdapter() {
		adapter = new GoodsGridAdapter2(this, goods, "");
		gridView.setAdapter(adapter);
	}

	@SuppressLint("InflateParams")
	private void initView(Bundle savedInstanceState) {
		popupAnchor = findViewById(R.id.list_popupwindow);
		pullToRefreshView = (PullToRefreshGridViewWithHeaderAndFooter) findViewById(R.id.goods_plist);
		// Only the pull-from-start gesture is enabled on the view itself; the footer starts
		// hidden.
		pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		gridView = (GridViewWithHeaderAndFooter) pullToRefreshView.getRefreshableView();
		footerView = LayoutInflater.from(this).inflate(R.layout.footer, null, false);
		footerView.setVisibility(View.GONE);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_to_load_progress);
		footerText = (TextView) footerView.findViewById(R.id.tv_footer);
		// The footer is added here, before initAdapter sets the adapter.
		gridView.addFooterView(footerView);
		titleLeftFrame = (FrameLayout) findViewById(R.id.titlebar_left_frame);
		titleRightFrame = (FrameLayout) findViewById(R.id.titlebar_right_frame);
		titleText = (TextView) findViewById(R.id.titlebar_title);
		titleText.setText(catName);
		sortGroup = (RadioGroup) findViewById(R.id.lr_tab_menu);
		rbGoodsNo = (RadioButton) findViewById(R.id.rb_goods_no);
		rbGoodsSale = (RadioButton) findViewById(R.id.rb_goods_sale);
		rbGoodsNew = (RadioButton) findViewById(R.id.rb_goods_new);
		rbGoodsPrice = (RadioButton) findViewById(R.id.rb_goods_price);
		flLoading = (FrameLayout) findViewById(R.id.fl_loading);
		flMove = (FrameLayout) findViewById(R.id.fl_move);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Type 1 opens the burst goods screen and every other type opens the favor goods screen;
		// both receive goods_id.
		if (goods.get(position).getType().equals("1")) {
			Intent intent = new Intent(this, BurstGoodsDetailsActivity.class);
			intent.putExtra("goods_id", goods.get(position).getGoodsId());
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, FavorGoodsDetailsActivity.class);
			intent.putExtra("goods_id", goods.get(position).getGoodsId());
			startActivity(intent);
		}
	}

	private void requestFilter() {
		Map<String, String> params = new HashMap<String, String>();
		new GoodsDetailRequest(this, params, "api/goodsfilter");
	}

	/**
	 * Each call shows the loading overlay and asks for 10 items of page pageNO, using the current
	 * category, sort, order and keywords. pageNO is also passed to the request itself.
	 */
	void requestGoodsList(String pageNO) {
		flLoading.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<String, String>();
		AppPrefs.getCityId();
		params.put("category_id", catId);
		params.put("now_page", pageNO);
		params.put("page_number", "10");
		params.put("sort", sortKey);
		params.put("order", sortOrder);
		params.put("keywords", keywords);
		new GoodsListRequest(this, params, "v2_1_0/goods/goodslist", pageNO);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
		requestFilter();
		requestGoodsList("1");
		// page is reset after page 1 has been requested, and the footer is set back to its loading
		// state.
		page = 1;
		footerProgress.setVisibility(View.VISIBLE);
		footerText.setText("正在加载");
	}

	/**
	 * 上拉加载下一页
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
		// Example: after pages 1 and 2 have loaded, page becomes 3 and "3" is requested.
		page++;
		requestGoodsList(page + "");
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Until a filter reply has filled filterOptions, a tab changes nothing; pull-down asks again.
		if (filterOptions == null) {
			return;
		}
		switch (checkedId) {
		case R.id.rb_goods_no:
			// Entries 0–2 of filterOptions back these three tabs and entry 3 backs price.
			sortKey = filterOptions.get(0).getValue();
			requestGoodsList("1");
			break;
		case R.id.rb_goods_sale:
			sortKey = filterOptions.get(1).getValue();
			requestGoodsList("1");
			break;
		case R.id.rb_goods_new:
			sortKey = filterOptions.get(2).getValue();
			requestGoodsList("1");
			break;
		}
	}

	/**
	 * Nothing is shown until sortNames exists. The popup is as wide as the screen and half the
	 * screen height minus dp2px(32) tall; for a 1920-pixel screen that is 960 minus that value.
	 */
	private void showSortPopup() {
		if (sortNames == null) {
			return;
		}
		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.one_wheel_sex, null);
		sortWheel = (WheelView) view.findViewById(R.id.id_province);
		tvPopupTitle = (TextView) view.findViewById(R.id.tv_title_name);
		tvPopupTitle.setText("价格排序");
		btnConfirmSort = (TextView) view.findViewById(R.id.tv_choice_one);
		btnConfirmSort.setOnClickListener(this);
		sortWheel.setCyclic(false);
		sortWheel.setViewAdapter(new kankan.wheel.widget.adapters.ArrayWheelAdapter<String>(this, sortNames));
		popupWindow = new PopupWindow(findViewById(R.id.list_popupwindow), screenWidth,
				(screenHeight / 2) - DensityUtils.dp2px(32), true);
		popupWindow.setAnimationStyle(R.style.AnimBottom);
		popupWindow.setContentView(view);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(popupAnchor, Gravity.BOTTOM, 0, 0);
		// The activity window is dimmed to half opacity while the popup is open.
		setWindowAlpha(0.5f);
		popupWindow.setOnDismissListener(new GoodsPopupDismissListener(this));
	}

	/**
	 * 设置窗口透明度
	 */
	void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_left_frame:
			finish();
			break;
		case R.id.titlebar_right_frame:
			if (AppPrefs.getUser() != null) {
				startActivity(new Intent(this, ShopCartActivity.class));
			} else {
				startActivity(new Intent(this, EntryActivity.class));
			}
			break;
		case R.id.rb_goods_price:
			// The price tab is handled through a click rather than onCheckedChanged, so tapping it
			// again while it is already checked reopens the wheel.
			if (rbGoodsPrice.isChecked()) {
				showSortPopup();
			}
			break;
		case R.id.fl_move:
			// Jumps the grid back to position 1, near the top.
			gridView.setSelection(1);
			break;
		case R.id.tv_choice_one:
			// Price sorting uses filterOptions entry 3: its value becomes sortKey, and its order
			// list, indexed by the wheel position, supplies sortOrder. Example: with wheel item 1
			// selected, getOrder().get(1).getValue() is sent as order, and page 1 is reloaded.
			sortKey = filterOptions.get(3).getValue();
			sortOrder = ((FilterOption) filterOptions.get(3).getOrder().get(sortWheel.getCurrentItem())).getValue();
			requestGoodsList("1");
			popupWindow.dismiss();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the page-end and pause calls in onPause, so each visible span is reported
		// once.
		Analytics.onPageStart(this.getClass().getSimpleName());
		Analytics.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Analytics.onPageEnd(this.getClass().getSimpleName());
		Analytics.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Every non-null bitmap cached by the adapter is recycled, then the list is cleared so the
		// adapter keeps no recycled bitmaps; gc is requested only when there were bitmaps.
		List<Bitmap> bitmaps = adapter.getBitmaps();
		if (bitmaps.size() > 0) {
			for (int i = 0; i < bitmaps.size(); i++) {
				Bitmap b = bitmaps.get(i);
				if (b != null) {
					b.recycle();
				}
			}
			adapter.clearBitmaps();
			System.gc();
		}
	}
}
