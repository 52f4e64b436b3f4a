/*
 * Shows a paged, pull-to-refresh list of articles in one of three modes chosen from the intent
 * extras. With a category id, the title is the category name and category articles load. With
 * keywords, the title is "相关合集" and search results load. Otherwise the title is "婚车找找" and the car
 * list loads. Every request sends now_page and a page size of 10. onResume reloads page 1 each
 * time the screen comes back, pull-down reloads page 1, and pull-up raises pageNumber and requests
 * that page.
 */
package com.prinetix.juhunpin.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.model.Article2;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.ui.adapter.FavorListAdapter;
import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.model.DataResponse;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindCarActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView> {
	/** 数据加载缓冲 */
	FrameLayout loadingLayout;
	PullToRefreshListView pullToRefreshListView;
	private ListView listView;
	FavorListAdapter carAdapter;
	PageResult2<List<Article2>> carCallback;

	/** 列表分页页数 */
	int pageNumber = 1;
	/**
	 * Backs carAdapter; onItemClick reads articles from it by list position.
	 */
	List<Article2> carList = new ArrayList<Article2>();

	ProgressBar footerProgress;
	TextView footerText;
	private String title;
	View footerView;

	/**
	 * These choose the mode: catId wins over keywords when both are set, and the car list is used
	 * only when both are null.
	 */
	String keywords, catId;
	private String catName;

	@SuppressLint("HandlerLeak")
	Handler handler = new CarListHandler(this);

	@Override
	public int getLayoutId() {
		return R.layout.activity_find_car;
	}

	@Override
	public int getTitleBarLayout() {
		return R.layout.title_bar_defult;
	}

	/**
	 * The title is chosen before findViews and the adapter are set up, and the listeners are bound
	 * last, once listView exists.
	 */
	@Override
	public void initViews(Bundle savedInstanceState) {
		Intent intent = getIntent();
		keywords = intent.getStringExtra("keywords");
		catId = intent.getStringExtra("cat_id");
		catName = intent.getStringExtra("cat_name");
		setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
		if (catId != null) {
			title = catName;
		} else if (keywords != null) {
			title = "相关合集";
		} else {
			title = "婚车找找";
		}
		setTitleBar(R.drawable.arrow_left, "", title);
		setClickListeners(new CarFinishClickListener(this), new CarNoOpClickListener(this));
		findViews(savedInstanceState);
		initAdapter();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		pageNumber = 1;
		if (catId != null) {
			loadArticlesByCategory("1", catId);
		} else if (keywords != null) {
			searchArticles("1", keywords);
		} else {
			loadCarList("1");
		}
	}

	/**
	 * Only pulling from the top is enabled, so the hidden footer holds the progress bar and text
	 * used for later pages.
	 */
	private void findViews(Bundle savedInstanceState) {
		loadingLayout = (FrameLayout) findViewById(R.id.fl_loading);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefresh);
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView = pullToRefreshListView.getRefreshableView();
		footerView = LayoutInflater.from(this).inflate(R.layout.footer, null, false);
		footerView.setVisibility(View.GONE);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_to_load_progress);
		footerText = (TextView) footerView.findViewById(R.id.tv_footer);
		listView.addFooterView(footerView);
	} 

	private void initAdapter() {
		carAdapter = new FavorListAdapter(this, carList);
		listView.setAdapter(carAdapter);
	}

	private void bindListeners() {
		pullToRefreshListView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(new CarListScrollListener(this));
	}

	/**
	 * Only this loader shows the loading overlay; the category and search loaders do not.
	 */
	void loadCarList(String pageNo) {
		loadingLayout.setVisibility(View.VISIBLE);
		DataResponse currentUser = AppPrefs.getUser();
		Map<String, String> params = new HashMap<String, String>();
		if (currentUser != null) {
			params.put("token", currentUser.getData().getToken());
		}
		params.put("now_page", pageNo);
		// 每页的加载数目
		params.put("page_number", "10");
		new CarListRequest(this, params, "v2_1_0/car/list", pageNo);
	}

	void loadArticlesByCategory(String nowPage, String catId) {
		Map<String, String> params = new HashMap<String, String>();
		DataResponse currentUser = AppPrefs.getUser();
		if (currentUser != null) {
			params.put("token", currentUser.getData().getToken());
		}
		params.put("now_page", nowPage);
		// 每页的加载数目
		params.put("page_number", "10");
		params.put("category_id", catId);
		new CarListRefreshRequest(this, params, "v2_1_1/article/articlelist", nowPage);
	}

	final void searchArticles(String nowPage, String keywords) {
		Map<String, String> params = new HashMap<String, String>();
		DataResponse currentUser = AppPrefs.getUser();
		if (currentUser != null) {
			params.put("token", currentUser.getData().getToken());
		}
		params.put("now_page", nowPage);
		// 每页的加载数目
		params.put("page_number", "10");
		params.put("keywords", keywords);
		new CarListLoadRequest(this, params, "v2_1_1/search/articlelist", nowPage);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (catId != null) {
			loadArticlesByCategory("1", catId);
		} else if (keywords != null) {
			searchArticles("1", keywords);
		} else {
			loadCarList("1");
		}
		pageNumber = 1;
		footerProgress.setVisibility(View.VISIBLE);
		footerText.setText("正在加载");
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		pageNumber++;
		if (catId != null) {
			loadArticlesByCategory(pageNumber + "", catId);
		} else if (keywords != null) {
			searchArticles(pageNumber + "", keywords);
		} else {
			loadCarList(pageNumber + "");
		}
	}

	/** 列表点击跳转 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (catId != null || keywords != null) {
			Intent intent = new Intent(this, FavorDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("home_bean", carList.get(position - 1));
			intent.putExtras(bundle);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, FavorDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("home_bean", carList.get(position - 1));
			intent.putExtras(bundle);
			startActivity(intent);
		}

	}

}
