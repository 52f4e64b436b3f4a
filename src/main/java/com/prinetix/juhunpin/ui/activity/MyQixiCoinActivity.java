/*
 * Lists the user's coin records, loading one page at a time. initViews looks up the views and
 * sends the request for page 1, then binds MyAccountAdapter to coinList and registers this
 * activity as the pull listener. Because the list only refreshes from its end, pulling up is the
 * only way to load more: it advances page and requests the next one. Each request shows the
 * loading overlay and is sent through MyQixiCoinRequest, which receives the activity, the
 * parameters and the page string.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.model.CoinRecord;
import com.prinetix.juhunpin.model.PageResult;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**********************************
 * 我的七夕币
 */
public class MyQixiCoinActivity extends BaseTitleBarActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	PullToRefreshListView pullToRefresh;
	private ListView listView;

	TextView useMoneyView;
	TextView allMoneyView;
	TextView withdrawMoneyView;
	FrameLayout loadingLayout;

	/**
	 * This list is handed to the adapter in initAdapter.
	 */
	ArrayList<CoinRecord> coinList = new ArrayList<CoinRecord>();
	com.prinetix.juhunpin.ui.adapter.MyAccountAdapter adapter;

	/**
	 * Number of the last page requested. It starts at 1 to match the first loadCoinList("1") call
	 * in initViews.
	 */
	int page = 1;

	PageResult<List<CoinRecord>> requestCallback;

	Handler handler = new MyQixiCoinHandler(this);

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_coin;
	}

	@Override
	public int getTitleBarLayout() {
		return R.layout.title_bar_defult;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
		setTitleBar(R.drawable.arrow_left, "", "我的七夕币");
		setClickListeners(new MyQixiCoinBackListener(this),
				new MyQixiCoinEmptyClickListener(this));
		findViews(savedInstanceState);
		// findViews must run first because loadCoinList uses loadingLayout.
		loadCoinList("1");
		initAdapter();
		setListeners();
	}

	private void findViews(Bundle savedInstanceState) {
		pullToRefresh = (PullToRefreshListView) findViewById(R.id.pullToRefresh);
		// PULL_FROM_END lets only a pull up at the bottom trigger a refresh, so onPullUpToRefresh
		// is the callback that takes effect.
		pullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView = pullToRefresh.getRefreshableView();

		loadingLayout = (FrameLayout) findViewById(R.id.fl_loading);

		useMoneyView = (TextView) findViewById(R.id.tv_use_money);
		allMoneyView = (TextView) findViewById(R.id.tv_all_money);
		withdrawMoneyView = (TextView) findViewById(R.id.tv_tx_money);
	}

	private void initAdapter() {
		adapter = new com.prinetix.juhunpin.ui.adapter.MyAccountAdapter(this, coinList);
		listView.setAdapter(adapter);
	}

	private void setListeners() {
		pullToRefresh.setOnRefreshListener(this);
	}

	/**
	 * Pages are 1-based with 10 records each. After three pull-ups, page has gone 1 to 2 to 3 to
	 * 4, so now_page is "4".
	 */
	private void loadCoinList(String page) {
		loadingLayout.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", AppPrefs.getUser().getData().getToken());
		params.put("now_page", page);
		params.put("page_number", "10");
		new MyQixiCoinRequest(this, params, "qixicoin/list", page);
	}

	/**
	 * Left empty, so only onPullUpToRefresh loads more records.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	// 加载下一页
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// page is incremented before the request is built, so the value sent is the next page
		// number.
		page++;
		loadCoinList(String.valueOf(page));
	}

}
