/*
 * Shows shipping details for one order, named by the "order_id" extra, in a pull-to-refresh list.
 * A header row in that list holds the goods image, count, status, company name, tracking number
 * and company phone. requestExpress shows the loading overlay and posts the stored token and the
 * order id to "v2_1_0/order/express" through LookWuliuRequest. It runs once in initViews and again
 * on each pull-down; only pulling from the start is enabled.
 */
package com.prinetix.juhunpin.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.model.DataResponse;
import com.prinetix.juhunpin.model.TrackingInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

public class LookWuliuActivity extends BaseTitleBarActivity implements PullToRefreshBase.OnRefreshListener2<ListView>{
	
	private String orderId;
	PullToRefreshListView refreshListView;
	private View headerView;
	ListView listView;
	/**
	 * This field and the text views below are found inside headerView, not in the activity layout,
	 * so they exist only after findViews inflates the header.
	 */
	ImageView goodsImage;
	TextView goodsCountView;
	TextView statusView;
	TextView companyNameView;
	TextView orderNumberView;
	TextView companyPhoneView;
	FrameLayout emptyLayout;	
	FrameLayout loadingLayout;	
	TrackingInfo trackingInfo;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new LookWuliuHandler(this);
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_look_wuliu;
	}

	@Override
	public int getTitleBarLayout() {
		return R.layout.title_bar_defult;
	}
	
	@Override
	public void initViews(Bundle savedInstanceState) {
		setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
		setTitleBar(R.drawable.arrow_left, "", "查看物流");
		
		setClickListeners(new LookWuliuCloseListener(this), new LookWuliuNoOpClickListener(this));
		
		// Read before requestExpress, which sends it; a missing extra puts null under "order_id".
		orderId = getIntent().getStringExtra("order_id");
		// findViews must come before requestExpress, which shows loadingLayout.
		findViews(savedInstanceState);
		requestExpress();
		initAdapter();
		setListeners();
	}

	private void findViews(Bundle savedInstanceState) {
		// Inflated with a null parent, so the inflater does not apply the layout params of the
		// header's root.
		headerView = LayoutInflater.from(this).inflate(R.layout.activity_wuliu_headview, null);
		goodsImage = (ImageView)headerView.findViewById(R.id.iv_goods);
		goodsCountView = (TextView)headerView.findViewById(R.id.tv_goods_count);
		statusView = (TextView)headerView.findViewById(R.id.tv_status);
		companyNameView = (TextView)headerView.findViewById(R.id.tv_com_name);
		orderNumberView = (TextView)headerView.findViewById(R.id.tv_order_number);
		companyPhoneView = (TextView)headerView.findViewById(R.id.tv_com_phone);
		
		loadingLayout = (FrameLayout) findViewById(R.id.fl_loading);
		
		emptyLayout = (FrameLayout)findViewById(R.id.fl_nothing);
		
		refreshListView = (PullToRefreshListView) findViewById(R.id.wl_pull_listview);
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		
		listView = refreshListView.getRefreshableView();
		// Added as the list's first row, so any positions the ListView reports are shifted by one
		// relative to adapter data.
		listView.addHeaderView(headerView);
	}
	
	private void initAdapter() {
	}
	
	private void setListeners() {

		refreshListView.setOnRefreshListener(this);
		
	}

	private void requestExpress(){
		loadingLayout.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<String, String>();
		DataResponse  dataResponse = AppPrefs.getUser();
		// The token comes from the stored user without a check, so a stored user with data is
		// required.
		params.put("token", dataResponse.getData().getToken());
		params.put("order_id", orderId);
		new LookWuliuRequest(this, params, "v2_1_0/order/express");
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		requestExpress();
	}


	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}
}
