/*
 * Shows a paged, pull-to-refresh list of shops for the current city and lets the user narrow it by
 * shop type, area and sort order. onCreate measures the screen and reads an optional "keywords"
 * extra. It then finds the views, starts the filter request and the first page request, and wires
 * the listeners. Each filter tab opens a bottom popup wheel built from arrays that stay null until
 * something assigns them; confirming a choice stores categoryId, areaId or sortKey and asks for
 * page 1 again. Every shop request reads those fields plus keywords, so a chosen filter also
 * applies to every later page.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseNoStatusBarFragmentActivity;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.Category;
import com.prinetix.juhunpin.model.FilterData;
import com.prinetix.juhunpin.model.FilterOption;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.model.Region;
import com.prinetix.juhunpin.model.ShopInfo;
import com.prinetix.juhunpin.ui.adapter.StoreListAdapter;
import com.prinetix.juhunpin.ui.view.ExpandTabView;
import com.prinetix.juhunpin.ui.view.ViewLeft;
import com.prinetix.juhunpin.ui.view.ViewMiddle;
import com.prinetix.juhunpin.ui.view.ViewRight;
import com.prinetix.juhunpin.utils.DensityUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 商家列表
 */
public class StoreActivity extends BaseNoStatusBarFragmentActivity implements OnClickListener, OnItemClickListener,
		OnRefreshListener2<ListView>, OnWheelChangedListener {

	PullToRefreshListView refreshList;
	ListView listView;

	CheckBox cbFilterLx;
	CheckBox cbFilterZt;
	CheckBox cbFilterDq;
	ExpandTabView expandTabView;
	private View anchorView;
	PopupWindow sortPopup;
	PopupWindow areaPopup;
	PopupWindow shopTypePopup;
	private LayoutInflater inflater;

	private WheelView cityWheel;
	private WheelView shopTypeWheel;
	private WheelView sortWheel;
	private WheelView areaWheel;

	private int screenWidth;
	private int screenHeight;

	private TextView confirmTwoView;
	private TextView titleTwoView;

	private TextView confirmOneView;
	private TextView titleOneView;

	ViewLeft leftView;
	ViewMiddle middleView;
	ViewRight rightView;

	/**
	 * Keyed by a shop type name from shopTypes; gives the labels the second wheel of the shop type
	 * popup shows for that type.
	 */
	Map<String, String[]> areaMap = new HashMap<String, String[]>();
	/**
	 * Keyed by a parent category id; gives child category ids that must be in the same order as
	 * that type's labels in areaMap, because a second-wheel index picks the id.
	 */
	Map<String, String[]> subAreaMap = new HashMap<String, String[]>();
	/**
	 * These three start empty ("default" for sort) and go into every shop request until a popup
	 * confirmation replaces them.
	 */
	String categoryId = "";
	String areaId = "";
	String sortKey = "default";
	private String keywords = "";

	private CheckBox cbCity;
	private ImageView cartIcon;
	private FrameLayout backLayout;
	private TextView searchView;
	FrameLayout loadingLayout;

	String[] shopTypes;
	String[] sortNames;
	String[] areaNames;

	BaseResponse<FilterData> categoryHolder;
	BaseResponse<PageResult2<List<ShopInfo>>> shopListHolder;

	List<Category> shopTypeList;
	List<Region> areaList;
	List<FilterOption> sortList;

	List<ShopInfo> shops = new ArrayList<ShopInfo>();
	StoreListAdapter shopListAdapter;

	/**
	 * Page last requested: pull-up increments it before requesting, and the shop type, area and
	 * sort confirmations set it back to 1.
	 */
	int pageIndex = 1;
	Handler handler = new StoreDataHandler(this);

	@Override
	public int getLayoutId() {
		return R.layout.activity_store;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
		// getStringExtra gives null when the extra is absent; the empty string keeps the
		// "keywords" parameter from holding null.
		keywords = getIntent().getStringExtra("keywords");
		if (keywords == null) {
			keywords = "";
		}

		initViews(savedInstanceState);
		initAdapter();
		bindListeners();
	}

	private void initAdapter() {
		shopListAdapter = new StoreListAdapter(this, shops);
		listView.setAdapter(shopListAdapter);

	}

	private void initViews(Bundle savedInstanceState) {

		refreshList = (PullToRefreshListView) findViewById(R.id.store_plist);
		// BOTH enables pulling at either end, which drives onPullDownToRefresh (first page) and
		// onPullUpToRefresh (next page).
		refreshList.setMode(Mode.BOTH);
		listView = refreshList.getRefreshableView();
		anchorView = findViewById(R.id.list_popupwindow);

		cbCity = (CheckBox) findViewById(R.id.cb_home_city);
		// The shared header is reused here: city and cart are hidden and the back button is shown.
		cbCity.setVisibility(View.INVISIBLE);
		cartIcon = (ImageView) findViewById(R.id.iv_home_cart);
		cartIcon.setVisibility(View.GONE);
		backLayout = (FrameLayout) findViewById(R.id.iv_home_back);
		backLayout.setVisibility(View.VISIBLE);

		searchView = (TextView) findViewById(R.id.tv_home_search);

		cbFilterLx = (CheckBox) findViewById(R.id.rb_fair_lx);
		cbFilterZt = (CheckBox) findViewById(R.id.rb_fair_zt);
		cbFilterDq = (CheckBox) findViewById(R.id.rb_fair_dq);

		expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);

		loadingLayout = (FrameLayout) findViewById(R.id.fl_loading);

		// Both requests start before any listener is bound; the filter popups stay unusable until
		// their name arrays are set.
		loadFilterData();
		loadShops("1");
	}

	/**
	 * The pageIndex argument is a string that shadows the field and becomes now_page, while
	 * page_number is fixed at "10"; after two pull-ups the request carries now_page "3" and
	 * page_number "10".
	 */
	private void loadShops(String pageIndex) {
		loadingLayout.setVisibility(View.VISIBLE);
		// The city id is read fresh on each call, so a city stored in prefs later shows up on the
		// next request.
		String city = AppPrefs.getCityId();// 城市id
		Map<String, String> params = new HashMap<String, String>();
		params.put("now_page", pageIndex);
		params.put("page_number", "10");
		params.put("category_id", categoryId);
		params.put("city", city);
		params.put("area_id", areaId);
		params.put("sort", sortKey);
		params.put("keywords", keywords);

		new ShopListTask(this, params, "shop/shoplist", pageIndex);
	}

	private void loadFilterData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("city", AppPrefs.getCityId());

		new FilterTask(this, params, "api/merchantfilter");
	}

	private void bindListeners() {
		// Clicks on the three filter tabs, search and back all route to onClick; each popup's
		// confirm button is hooked when that popup is built.
		listView.setOnItemClickListener(this);
		refreshList.setOnRefreshListener(this);
		cbFilterLx.setOnClickListener(this);
		cbFilterZt.setOnClickListener(this);
		cbFilterDq.setOnClickListener(this);
		searchView.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, StoreDetailsActivity.class);
		intent.putExtra("shop_id", shops.get(position - 1).getRuId());
		startActivity(intent);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		// The cascade maps are kept, since only the filter reply fills them.
		loadShops("1");
		pageIndex = 1;
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Incremented before the request, so from page 1 the next request asks for "2".
		pageIndex++;
		loadShops(pageIndex + "");
	}

	/**
	 * Opens nothing while sortNames is null. Each call builds a fresh view, wheel and PopupWindow
	 * and replaces sortWheel and confirmOneView, so onClick reads the wheel of the popup last
	 * opened. The area popup uses the same layout, so both confirm buttons carry the id
	 * tv_choice_one.
	 */
	private void showSortPopup() {
		if (sortNames == null) {
			return;
		}
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View sortPopupView = inflater.inflate(R.layout.one_wheel_sex, null);

		sortWheel = (WheelView) sortPopupView.findViewById(R.id.id_province);
		titleOneView = (TextView) sortPopupView.findViewById(R.id.tv_title_name);
		titleOneView.setText("排序");
		confirmOneView = (TextView) sortPopupView.findViewById(R.id.tv_choice_one);
		confirmOneView.setOnClickListener(this);

		sortWheel.setCyclic(false);

		sortWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, sortNames));

		// Full screen width; height is half the screen height less dp2px(32), so on a
		// 1920-pixel-tall screen it is 960 minus that value.
		sortPopup = new PopupWindow(findViewById(R.id.list_popupwindow), screenWidth,
				screenHeight / 2 - DensityUtils.dp2px(32), true);
		sortPopup.setAnimationStyle(R.style.AnimBottom);
		sortPopup.setContentView(sortPopupView);
		sortPopup.setFocusable(true);
		// A background lets outside touches and the back key dismiss the popup on older platform
		// versions.
		sortPopup.setBackgroundDrawable(new BitmapDrawable());
		sortPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
		// Dims the whole activity window to half opacity while the popup is up.
		setWindowAlpha(0.5f);
		sortPopup.setOnDismissListener(new StorePopupDismissListener(this));
	}

	/**
	 * Same construction as the sort popup, but with areaNames; its confirmation is handled in the
	 * tv_choice_one branch through areaPopup.
	 */
	private void showAreaPopup() {
		if (areaNames == null) {
			return;
		}
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View areaPopupView = inflater.inflate(R.layout.one_wheel_sex, null);

		areaWheel = (WheelView) areaPopupView.findViewById(R.id.id_province);
		titleOneView = (TextView) areaPopupView.findViewById(R.id.tv_title_name);
		titleOneView.setText("区域选择");
		confirmOneView = (TextView) areaPopupView.findViewById(R.id.tv_choice_one);
		confirmOneView.setOnClickListener(this);

		areaWheel.setCyclic(false);

		areaWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, areaNames));

		areaPopup = new PopupWindow(findViewById(R.id.list_popupwindow), screenWidth,
				screenHeight / 2 - DensityUtils.dp2px(32), true);
		areaPopup.setAnimationStyle(R.style.AnimBottom);
		areaPopup.setContentView(areaPopupView);
		areaPopup.setFocusable(true);
		areaPopup.setBackgroundDrawable(new BitmapDrawable());
		areaPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
		setWindowAlpha(0.5f);
		areaPopup.setOnDismissListener(new StoreFilterPopupDismissListener(this));
	}

	/**
	 * Two linked wheels: the first lists shopTypes, the second lists that type's entry from
	 * areaMap. The confirm button has its own id, tv_choice_two, and the popup opens nothing while
	 * shopTypes is null.
	 */
	private void showShopTypePopup() {
		if (shopTypes == null) {
			return;
		}
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View shopTypePopupView = inflater.inflate(R.layout.two_wheel_city, null);

		shopTypeWheel = (WheelView) shopTypePopupView.findViewById(R.id.id_province);
		cityWheel = (WheelView) shopTypePopupView.findViewById(R.id.id_city);
		titleTwoView = (TextView) shopTypePopupView.findViewById(R.id.tv_title_name);
		titleTwoView.setText("商家类型");
		confirmTwoView = (TextView) shopTypePopupView.findViewById(R.id.tv_choice_two);
		confirmTwoView.setOnClickListener(this);

		shopTypeWheel.setCyclic(false);
		cityWheel.setCyclic(false);

		// Both wheels report to onChanged, but only changes on the first wheel rebuild the second.
		shopTypeWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);

		shopTypeWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, shopTypes));

		// Must come after the first wheel has its adapter, since it reads that wheel's current
		// item to fill the second.
		refreshSubAreas();

		shopTypePopup = new PopupWindow(findViewById(R.id.list_popupwindow), screenWidth,
				screenHeight / 2 - DensityUtils.dp2px(32), true);
		shopTypePopup.setAnimationStyle(R.style.AnimBottom);
		shopTypePopup.setContentView(shopTypePopupView);
		shopTypePopup.setFocusable(true);
		shopTypePopup.setBackgroundDrawable(new BitmapDrawable());
		shopTypePopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
		setWindowAlpha(0.5f);
		shopTypePopup.setOnDismissListener(new StoreSortPopupDismissListener(this));
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == shopTypeWheel) {
			refreshSubAreas();
		}
	}

	/**
	 * With the first wheel on index 1, the second wheel gets areaMap.get(shopTypes[1]) and is
	 * reset to its first row, so a stale index from another type is never kept.
	 */
	private void refreshSubAreas() {
		int pCurrent = shopTypeWheel.getCurrentItem();
		String[] areas = areaMap.get(shopTypes[pCurrent]);

		cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(StoreActivity.this, areas));
		cityWheel.setCurrentItem(0);
	}

	/**
	 * Sets the window's alpha attribute; 0.5f is used while a popup shows and 1.0f is fully
	 * opaque.
	 */
	void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_home_back:
			finish();
			break;
		case R.id.rb_fair_lx:
			// A CheckBox toggles before its click listener runs, so the popup opens only when this
			// click leaves the tab checked; the unchecking click opens nothing.
			if (cbFilterLx.isChecked()) {
				showShopTypePopup();
			}
			break;
		case R.id.rb_fair_zt:
			showAreaPopup();
			break;
		case R.id.rb_fair_dq:
			showSortPopup();
			break;
		case R.id.tv_choice_two:
			// The tab label becomes the chosen type name; shopTypes and shopTypeList share
			// indexes.
			cbFilterLx.setText(shopTypes[shopTypeWheel.getCurrentItem()]);
			Category item = shopTypeList.get(shopTypeWheel.getCurrentItem());
			// A type without children uses its own catId. With children, for example first wheel
			// on 2 and second on 1, the id is subAreaMap.get(that type's catId)[1].
			if (item.getChild() == null) {
				categoryId = shopTypeList.get(shopTypeWheel.getCurrentItem()).getCatId();
			} else {
				categoryId = subAreaMap.get(item.getCatId())[cityWheel.getCurrentItem()];
			}
			pageIndex = 1;
			loadShops("1");
			shopTypePopup.dismiss();

			break;
		// The area and sort popups share this id. Their dismiss listeners set each popup field back
		// to null, so only the branch of the popup that is open runs.
		case R.id.tv_choice_one:
			if (areaPopup != null) {
				cbFilterZt.setText(areaNames[areaWheel.getCurrentItem()]);
				// areaList is indexed in the same order as areaNames, so the wheel index picks the
				// region id.
				areaId = areaList.get(areaWheel.getCurrentItem()).getRegionId();
				pageIndex = 1;
				loadShops("1");
				areaPopup.dismiss();
			}

			if (sortPopup != null) {
				cbFilterDq.setText(sortNames[sortWheel.getCurrentItem()]);
				// sortList lines up with sortNames; the option's value becomes the "sort"
				// parameter.
				sortKey = sortList.get(sortWheel.getCurrentItem()).getValue();
				pageIndex = 1;
				loadShops("1");
				sortPopup.dismiss();
			}
			break;
		case R.id.tv_home_search:
			Intent intent = new Intent(this, SearchActivity.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Matched by identity in indexOfItemView; a view's position in this list is taken as its tab
	 * index in expandTabView.
	 */
	ArrayList<View> itemViews = new ArrayList<View>();

	/**
	 * 更新筛选条件
	 * 
	 * @param view
	 * @param name
	 * @param id
	 */
	void onFilterSelected(View view, String name, String id) {
		expandTabView.onPressBack();
		int index = indexOfItemView(view);
		if (index >= 0) {
			String text = expandTabView.getTitle(index);
			if (!text.equals(name)) {
				expandTabView.setTitle(name, index);
			}
		}

		loadShops("1");
	}

	/**
	 * Compares by reference, not equals; returns -1 when the view is absent, in which case no
	 * title changes but the reload still happens.
	 */
	private int indexOfItemView(View view) {
		for (int i = 0; i < itemViews.size(); i++) {
			if (itemViews.get(i) == view) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public void onBackPressed() {
		// When expandTabView's onPressBack returns true the press is consumed there; when it
		// returns false the activity finishes.
		if (!expandTabView.onPressBack()) {
			finish();
		}
	}
}
