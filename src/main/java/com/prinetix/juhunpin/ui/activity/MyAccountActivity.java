/*
 * Shows the user's account: three balance text views and a paged list of coin records from
 * "user/account", ten per page. initViews finds the views, requests page 1, then attaches
 * MyAccountAdapter over accountLogs. Only pulling up is enabled, and each pull-up loads the next
 * page. The withdraw button and the right title button ("银行卡") each get their own listener class.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.model.AccountInfo;
import com.prinetix.juhunpin.model.CoinRecord;
import com.prinetix.juhunpin.model.DataResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.ui.adapter.MyAccountAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的账户界面
 *
 */
public class MyAccountActivity extends BaseTitleBarActivity implements PullToRefreshBase.OnRefreshListener2<ListView>{
	
	private ListView accountListView;
	MyAccountAdapter adapter;
	FrameLayout loadingLayout;
	AccountInfo<PageResult2<List<CoinRecord>>> accountInfo;
	
	TextView useMoneyView;
	TextView allMoneyView;
	TextView withdrawMoneyView;
	
	PullToRefreshListView refreshListView;
	
	/**
	 * Backs the adapter, so the list shows whatever records are added here.
	 */
	ArrayList<CoinRecord> accountLogs = new ArrayList<CoinRecord>();
	private Button withdrawButton;
	/**
	 * Last page requested, starting at 1; pull-up increments it before loading.
	 */
	int pageNumber = 1;
	
	Handler handler = new MyAccountHandler(this);
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_my_account;
	}
	
	@Override
	public int getTitleBarLayout() {
		return R.layout.title_bar_defult;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setTitleBarVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
		setTitleBar(R.drawable.arrow_left, "银行卡", "我的账户");
		
		setClickListeners(new MyAccountCloseListener(this), new MyAccountBankClickListener(this));
		
		findViews(savedInstanceState);
		// Runs after findViews, which it needs for loadingLayout, but before initAdapter, so the
		// request starts before the adapter is attached.
		loadAccount("1");
		initAdapter();
		setListeners();
	}

	private void findViews(Bundle savedInstanceState) {
		
		refreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefresh);
		// PULL_FROM_END turns on only pull-up, so onPullDownToRefresh is not reached by a gesture.
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		accountListView = refreshListView.getRefreshableView();
		
		loadingLayout = (FrameLayout)findViewById(R.id.fl_loading);
		
		useMoneyView = (TextView)findViewById(R.id.tv_use_money);
		allMoneyView = (TextView)findViewById(R.id.tv_all_money);
		withdrawMoneyView = (TextView)findViewById(R.id.tv_tx_money);
		
		withdrawButton = (Button)findViewById(R.id.bt_withdraw);
	}
	
	/**
	 * 设置适配器
	 */
	private void initAdapter() {
		adapter = new MyAccountAdapter(MyAccountActivity.this, accountLogs);
		accountListView.setAdapter(adapter);
	}
	
	private void setListeners() {
		refreshListView.setOnRefreshListener(this);
		withdrawButton.setOnClickListener(new MyAccountWithdrawClickListener(MyAccountActivity.this));
	}

	private void loadAccount(String page) {
		loadingLayout.setVisibility(View.VISIBLE);
		DataResponse sessionBean = AppPrefs.getUser();
		Map<String, String> params = new HashMap<String, String> ();
		// The token comes from the stored user without a check, so a logged-in session must exist.
		params.put("token", sessionBean.getData().getToken());
		params.put("now_page", page);
		params.put("page_number", "10");
		// The page is handed to MyAccountRequest as well as being placed under "now_page".
		new MyAccountRequest(this, params, "user/account", page);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Example: after the first load the first pull-up requests "2", the next "3"; nothing
		// resets the counter.
		pageNumber++;
		loadAccount(pageNumber+"");
	}
}
