/*
 * Lists the user's coupons or, when started with an "order_id" extra, the coupons for that order
 * so that one can be picked and handed back to the caller. initViews reads the extra, sets the
 * title and binds the pull-to-refresh list to the shared coupons list through CouponAdapter.
 * onResume and a pull-down both ask for page "1" from one of two endpoints, chosen by whether
 * orderId is null. In picking mode a tap returns the chosen Coupon as a Serializable extra under
 * "coupons_bean" with RESULT_OK and closes the screen.
 */
package com.prinetix.juhunpin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.Coupon;
import com.prinetix.juhunpin.model.OrderCoupons;
import com.prinetix.juhunpin.ui.adapter.CouponAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的优惠券
 */
public class MyCouponsActivity extends BaseTitleBarActivity
	implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

	FrameLayout loadingView;
	PullToRefreshListView pullListView;
	private ListView listView;
	CouponAdapter adapter;
	
	/**
	 * The adapter is given this same list object, so it shows whatever is put in it.
	 */
	ArrayList<Coupon> coupons = new ArrayList<Coupon>();
	
	Handler handler = new MyCouponsHandler(this);
	
	BaseResponse<List<Coupon>> couponsResult;
	
	/** 订单ID */
	private String orderId;
	BaseResponse<OrderCoupons> payOrderResult;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_choice_address;
	}

	@Override
	public int getTitleBarLayout() {
		return R.layout.title_bar_defult;
	}
	
	@Override
	public void initViews(Bundle instanceState) {
		
		Intent intent = getIntent();
		// This is null when the screen opens without an order, and that null decides the title,
		// the endpoint and whether a tap returns a result.
		orderId = intent.getStringExtra("order_id");
		
		setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
		if (orderId != null) {
			setTitleBar(R.drawable.arrow_left,
				"", "选择优惠券");
		} else {
			setTitleBar(R.drawable.arrow_left,
					"", "我的优惠券");
		}
		setClickListeners(new MyCouponsCloseListener(this),
			new MyCouponsNoOpClickListener(this));
		
		findViews(instanceState);
		initData();
		initListeners();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// This runs on first show and again each time the screen comes back, so the list is always
		// reloaded from page "1".
		if (orderId == null)
			requestCoupons("1");
		else {
			requestOrderCoupons("1");
		}
	}

	/**
	 * 初始化视图
	 * 
	 * @param instanceState
	 */
	private void findViews(Bundle instanceState) {
		pullListView = (PullToRefreshListView)findViewById(R.id.adrs_pull_listview);
		// Only pull-down is enabled, which is why onPullUpToRefresh is empty.
		pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView = pullListView.getRefreshableView();
		
		loadingView = (FrameLayout)findViewById(R.id.fl_loading);// 进度
	}

	/**
	 * 加载数据
	 */
	private void initData() {
		adapter = new CouponAdapter(this, coupons);
		listView.setAdapter(adapter);
	}

	/**
	 * 绑定事件
	 */
	private void initListeners() {
		pullListView.setOnRefreshListener(this);
		pullListView.setOnItemClickListener(this);
	}

	/**
	 * 请求网络
	 * @param page
	 */
	private void requestCoupons(String page) {
		loadingView.setVisibility(View.VISIBLE);
		Map<String, String> map = new HashMap<String, String>();
		
		map.put("token", AppPrefs.getUser().getData().getToken());
		
		// The request is given the activity, the token map, the endpoint path and the page number.
		new MyCouponsListRequest(this,
				map, "v2_1_0/user/coupons", page);
	}
	
	/**
	 * 编辑订单请求网络
	 * @param page
	 */
	private void requestOrderCoupons(String page) {
		loadingView.setVisibility(View.VISIBLE);
		Map<String, String> map = new HashMap<String, String>();
		
		map.put("token", AppPrefs.getUser().getData().getToken());
		// The order endpoint takes the order id as well as the token.
		map.put("order_id", orderId);
		
		new MyCouponsDetailRequest(this,
				map, "v2_1_0/order/topay", page);
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 刷新时重新加载第一页
		if (orderId == null)
			requestCoupons("1");
		else {
			requestOrderCoupons("1");
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
		long id) {
		// Outside picking mode a tap does nothing.
		if (orderId != null) {
			// 列表带有头部，位置需减一
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("coupons_bean", coupons.get(position-1));
			intent.putExtras(bundle);
	        setResult(Activity.RESULT_OK, intent);
	        finish();
		}
	}
}
