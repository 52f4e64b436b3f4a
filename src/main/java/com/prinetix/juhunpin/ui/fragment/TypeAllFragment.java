/*
 * Screen listing all categories: a horizontally sized grid of hot goods above a grid of
 * categories, with buttons for more hot goods, the cart and search. On view creation it binds the
 * views and starts two requests, one for the first 10 hot goods and one for the categories. It
 * then attaches adapters over the themes and categories lists. Both requests run again each time
 * the fragment is shown. Tapping an item opens that category's goods list or that item's details.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseFragment;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.CategoryItem;
import com.prinetix.juhunpin.model.GoodsItem;
import com.prinetix.juhunpin.ui.activity.EntryActivity;
import com.prinetix.juhunpin.ui.activity.GoodsActivity;
import com.prinetix.juhunpin.ui.activity.GoodsDetailsActivity;
import com.prinetix.juhunpin.ui.activity.HotGoodsActivity;
import com.prinetix.juhunpin.ui.activity.SearchActivity;
import com.prinetix.juhunpin.ui.activity.ShopCartActivity;
import com.prinetix.juhunpin.ui.adapter.HotGoodsAdapter;
import com.prinetix.juhunpin.ui.adapter.NineItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypeAllFragment extends BaseFragment implements View.OnClickListener,
AdapterView.OnItemClickListener {

	FrameLayout loadingLayout;
	/**
	 * These lists are created once and handed to the adapters, so refreshes must change them in
	 * place for the grids to see new data.
	 */
	List<CategoryItem> categories = new ArrayList<CategoryItem>();
	List<GoodsItem> themes = new ArrayList<GoodsItem>();
	List<GoodsItem> goodsList;
	private TextView moreText;
	HotGoodsAdapter themeAdapter;
	NineItemAdapter typeAdapter;
	GridView themeGrid;
	private GridView typeGrid;
	BaseResponse<List<CategoryItem>> categoryResult;
	/**
	 * Built when the fragment is constructed, so the handler binds to the looper of the thread
	 * that constructs the fragment.
	 */
	Handler handler = new ReturnAllHandler(this);
	private ImageView addButton;
	private TextView searchText;
	private ScrollView scrollView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_type_all, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		loadHotGoods();
		loadCategories();
		// The adapters wrap the categories and themes fields themselves, so anything added to
		// those lists later appears once the adapters are notified.
		setupAdapters();
		bindListeners();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Showing the fragment again reloads hot goods and categories; the category load shows the
		// loading overlay again.
		if (!hidden) {
			loadHotGoods();
			loadCategories();
		}
	}

	private void initViews(View view) {
		this.themeGrid = (GridView) view.findViewById(R.id.hgd_theme);
		this.typeGrid = (GridView) view.findViewById(R.id.gd_type);
		this.moreText = (TextView) view.findViewById(R.id.tv_more);
		this.addButton = (ImageView) view.findViewById(R.id.iv_type_add);
		this.searchText = (TextView) view.findViewById(R.id.tv_type_search);
		this.loadingLayout = (FrameLayout) view.findViewById(R.id.fl_loading);
		this.scrollView = (ScrollView) view.findViewById(R.id.scrollView);
		// Scrolling to the top and making both grids non-focusable stops the ScrollView from
		// jumping to a grid when the grid takes focus.
		this.scrollView.scrollTo(0, 0);
		this.typeGrid.setFocusable(false);
		this.themeGrid.setFocusable(false);
	}

	private void setupAdapters() {
		this.themeAdapter = new HotGoodsAdapter(this.getActivity(), this.themes);
		this.themeGrid.setAdapter(this.themeAdapter);
		this.typeAdapter = new NineItemAdapter(this.getActivity(),
				this.categories);
		this.typeGrid.setAdapter(this.typeAdapter);
	}

	private void bindListeners() {
		this.themeGrid.setOnItemClickListener(this);
		this.typeGrid.setOnItemClickListener(this);
		this.moreText.setOnClickListener(this);
		this.addButton.setOnClickListener(this);
		this.searchText.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The grids are told apart by comparing the parent's identity. The position indexes the
		// list behind that grid, so it must lie within categories or themes.
		if(this.typeGrid==parent){
			Intent intent = new Intent(getActivity(), GoodsActivity.class);
			intent.putExtra("cat_id", this.categories.get(position).getCatId());
			startActivity(intent);
		}
		if(this.themeGrid==parent){
			Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
			intent.putExtra("goods_id", this.themes.get(position).getGoodsId());
		startActivity(intent);
		}
	}

	// Sizes the grid by the theme count: one 104dp wide column per three items, 100dp column width
	void fillViews(GridView gridView) {
		int itemcount = themes.size();
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		float density = metrics.density;
		// For example, 7 themes give 7/3 + 1 = 3 columns; at density 2 the grid is 624 px wide and
		// each column is 200 px.
		int width = itemcount / 3 + 1;
		int gridWidth = (int) (width * 104 * density);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(gridWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		gridView.setLayoutParams(layoutParams);
		gridView.setColumnWidth((int) (density * 100.0F));
		gridView.setStretchMode(GridView.NO_STRETCH);
		gridView.setNumColumns(width);
	}

	/**
	 * Shows the loading overlay and builds the request for goods/goodscate with no parameters.
	 */
	private void loadCategories() {
		loadingLayout.setVisibility(View.VISIBLE);
		Map<String, Object> params = new HashMap<String, Object>();
		new ReceivedOrderListRequest(this, params, "goods/goodscate");
	}

	/**
	 * Requests the first page, with a page size of 10.
	 */
	private void loadHotGoods() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("now_page", "1");
		params.put("page_number", "10");
		new GoodsPageTask(this, params, "goods/hotgoods");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The intent declared in this case is reused by the later cases, because all the cases
			// of a switch share one scope.
			case R.id.tv_more:
				Intent intent = new Intent(getActivity(), HotGoodsActivity.class);
				startActivity(intent);
				break;
			// The cart opens only when AppPrefs holds a user; otherwise the entry screen opens.
			case R.id.iv_type_add:
				if( AppPrefs.getUser()!=null){
					intent = new Intent(getActivity(), ShopCartActivity.class);
					startActivity(intent);
				}else{
					intent = new Intent(getActivity(), EntryActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.tv_type_search:
				intent = new Intent(getActivity(), SearchActivity.class);
				startActivity(intent);
				break;
		}
	}

}
