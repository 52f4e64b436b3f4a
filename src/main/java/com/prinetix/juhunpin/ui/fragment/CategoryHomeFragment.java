package com.prinetix.juhunpin.ui.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseFragment;
import com.prinetix.juhunpin.model.Advertisement;
import com.prinetix.juhunpin.model.Article2;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.ui.activity.FavorDetailActivity;
import com.prinetix.juhunpin.ui.activity.HomeWebActivity;
import com.prinetix.juhunpin.ui.adapter.BannerPagerAdapter;
import com.prinetix.juhunpin.ui.adapter.FavorListAdapter;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * First page of the home tab, for the category in the "cat_id" argument: a banner pager that
 * turns by itself, a row of article thumbnails, and the category's articles in pages of ten.
 * Views and data here are also read and written by CategoryHomeHandler, BannerRequest,
 * GoodsListRequest, GoodsPageRequest and the listeners in this package.
 */
public class CategoryHomeFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	ViewPager bannerPager;
	private LinearLayout dotGroup;
	private ImageView[] dots;
	GridView articleGrid;
	private ListView listView;
	FrameLayout loadingLayout;
	FrameLayout backToTopButton;
	View footerView;
	ProgressBar footerProgress;
	TextView footerText;
	ProgressDialog loadingDialog;
	private int screenWidth;

	BaseResponse<List<Advertisement>> bannerResult;
	BaseResponse<List<Article2>> articleResult;
	PageResult2<List<Article2>> pageResult;
	/** Thumbnails of the row under the banner. */
	List<Article2> articleList = new ArrayList<Article2>();
	/** Backing list of articleAdapter: every page loaded so far. */
	List<Article2> articleItems = new ArrayList<Article2>();
	FavorListAdapter articleAdapter;
	int pageNumber = 1;
	/** The category whose pages GoodsListScrollListener loads. */
	String loadType;

	Handler bannerHandler = new Handler();
	Runnable autoScrollTask = new BannerAutoScrollTask(this);
	@SuppressLint("HandlerLeak")
	Handler handler = new CategoryHomeHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_category_home, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		loadType = getArguments().getString("cat_id");
		initViews(view);
		loadBanners();
		loadArticles();
		loadPage("1", loadType);
	}

	private void initViews(View view) {
		View header = LayoutInflater.from(getActivity()).inflate(R.layout.category_home_header, null);
		bannerPager = (ViewPager) header.findViewById(R.id.banner_pager);
		dotGroup = (LinearLayout) header.findViewById(R.id.viewGroup);
		articleGrid = (GridView) header.findViewById(R.id.gv_article);
		footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer, null, false);
		footerView.setVisibility(View.GONE);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_to_load_progress);
		footerText = (TextView) footerView.findViewById(R.id.tv_footer);
		listView = (ListView) view.findViewById(R.id.lv_home);
		listView.addHeaderView(header);
		listView.addFooterView(footerView);
		articleAdapter = new FavorListAdapter(getActivity(), articleItems);
		listView.setAdapter(articleAdapter);
		loadingLayout = (FrameLayout) view.findViewById(R.id.fl_loading);
		backToTopButton = (FrameLayout) view.findViewById(R.id.fl_move);
		loadingDialog = new ProgressDialog(getActivity());
		loadingDialog.setMessage("正在加载");

		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
		listView.setOnScrollListener(new GoodsListScrollListener(this));
		listView.setOnItemClickListener(this);
		backToTopButton.setOnClickListener(this);
	}

	private void loadBanners() {
		loadingDialog.show();
		new BannerRequest(this, new HashMap<String, String>(), "v2_1_1/index/banner");
	}

	private void loadArticles() {
		Map<String, String> params = userParams();
		params.put("cat_id", loadType);
		params.put("article_id", "");
		new GoodsListRequest(this, params, "v2_1_1/article/aboutnews");
	}

	/**
	 * Asks for page nowPage of ten articles in category catId. Page "1" shows the loading overlay
	 * and replaces the list; later pages are appended.
	 */
	void loadPage(String nowPage, String catId) {
		if (nowPage.equals("1")) {
			loadingLayout.setVisibility(View.VISIBLE);
		}
		Map<String, String> params = userParams();
		params.put("now_page", nowPage);
		params.put("page_number", "10");
		params.put("category_id", catId);
		new GoodsPageRequest(this, params, "v2_1_1/article/articlelist", nowPage);
	}

	/** The token of a signed-in user, so that the server can mark the articles they liked. */
	private Map<String, String> userParams() {
		Map<String, String> params = new HashMap<String, String>();
		if (AppPrefs.getUser() != null) {
			params.put("token", AppPrefs.getUser().getData().getToken());
		}
		return params;
	}

	/**
	 * One page and one indicator dot per banner. Tapping a banner opens its link.
	 */
	void showBanners(List<Advertisement> banners) {
		dotGroup.removeAllViews();
		dots = new ImageView[banners.size()];
		List<View> views = new ArrayList<View>();
		LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(20, 20);
		dotParams.setMargins(12, 0, 12, 0);
		for (int i = 0; i < banners.size(); i++) {
			dots[i] = new ImageView(getActivity());
			dots[i].setLayoutParams(dotParams);
			dotGroup.addView(dots[i]);
			View page = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_viewpager, null);
			ImageView image = (ImageView) page.findViewById(R.id.imageview);
			ApiRequest.loadImage(getActivity(), banners.get(i).getAdCode(), image);
			image.setTag(banners.get(i).getAdLink());
			image.setOnClickListener(this);
			views.add(page);
		}
		bannerPager.setAdapter(new BannerPagerAdapter(views));
		highlightIndicator(0);
		bannerHandler.postDelayed(autoScrollTask, 2500);
	}

	void highlightIndicator(int current) {
		for (int i = 0; i < dots.length; i++) {
			dots[i].setBackgroundResource(i == current ? R.drawable.page_indicator_unfocused
					: R.drawable.page_indicator_focused);
		}
	}

	/**
	 * Lays the thumbnails out in one row, each a quarter of the screen wide, so the row scrolls
	 * sideways.
	 */
	void sizeGridView(GridView gridView) {
		int columnWidth = screenWidth / 4;
		gridView.setLayoutParams(new LinearLayout.LayoutParams(columnWidth * articleList.size(),
				LinearLayout.LayoutParams.WRAP_CONTENT));
		gridView.setColumnWidth(columnWidth);
		gridView.setStretchMode(GridView.NO_STRETCH);
		gridView.setNumColumns(articleList.size());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imageview:
				Intent intent = new Intent(getActivity(), HomeWebActivity.class);
				intent.putExtra("url", (String) v.getTag());
				startActivity(intent);
				break;
			case R.id.fl_move:
				listView.setSelection(0);
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The banner header comes first, so row n of articleItems is at position n + 1; the footer
		// is past the end.
		int index = position - listView.getHeaderViewsCount();
		if (index >= 0 && index < articleItems.size()) {
			Intent intent = new Intent(getActivity(), FavorDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("home_bean", articleItems.get(index));
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		bannerHandler.removeCallbacks(autoScrollTask);
		loadingDialog.dismiss();
	}
}
