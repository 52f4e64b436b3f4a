/*
 * Offers two order entries under a back-arrow title bar: one tile opens the Alibaba trade SDK's
 * orders page, the other opens MyOrderActivity with order_status 0. initViews sets up the title
 * bar, finds both tiles and binds this activity as their click listener. submitPaySuccess reports
 * a paid order id to the server, adding the user id when someone is logged in.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.page.MyOrdersPage;
import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.model.DataResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 二合一订单界面
 */
public class TwoOrderActivity extends BaseTitleBarActivity implements OnClickListener {

	private FrameLayout taobaoLayout;
	private FrameLayout myOrderLayout;

	@Override
	public int getLayoutId() {
		return R.layout.activity_two_order;
	}

	@Override
	public int getTitleBarLayout() {
		return R.layout.title_bar_defult;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
		setTitleBar(R.drawable.arrow_left, "", "订单");
		setClickListeners(new OrderBackClickListener(this), new OrderNoOpClickListener(this));
		initViews22(savedInstanceState);
		initData();
		bindListeners();
	}

	private void initViews22(Bundle savedInstanceState) {
		taobaoLayout = (FrameLayout) findViewById(R.id.fl_taobao);
		myOrderLayout = (FrameLayout) findViewById(R.id.fl_my);
	}

	private void initData() {

	}

	private void bindListeners() {
		taobaoLayout.setOnClickListener(this);
		myOrderLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the fl_my branch uses intent; the fl_taobao branch hands off to the SDK instead.
		Intent intent;
		switch (v.getId()) {
		case R.id.fl_taobao:
			openTaobaoOrders();
			break;
		case R.id.fl_my:
			intent = new Intent(this, MyOrderActivity.class);
			intent.putExtra("order_status", 0);
			startActivity(intent);
			break;
		}
	}

	/**
	 * 打开我的淘宝-->我的订单
	 */
	public void openTaobaoOrders() {
		// Shows the SDK's MyOrdersPage through TradeService with this activity as context;
		// OrderPayCallback is given this activity for the result.
		AlibabaSDK.getService(TradeService.class).show(new MyOrdersPage(0, true), null, this, null,
				new OrderPayCallback(this));
	}

	/**
	 * 支付成功后告之服务器
	 */
	void submitPaySuccess(String oid) {
		// uid is added only for a logged-in user; oid and the fixed plat value "android" are
		// always sent.
		Map<String, Object> params = new HashMap<String, Object>();
		DataResponse user = AppPrefs.getUser();
		if (user != null) {
			params.put("uid", user.getData().getUserId());
		}

		params.put("oid", oid);
		params.put("plat", "android");

		new PayLogRequest(this, params, "v2_1_0/tb/paysuccess");
	}
}
