/*
 * Lists the user's orders with status 3 as a paged pull-to-refresh list of order heads, goods
 * lines and order footers, and lets the user confirm actions on an order. Each resume and each
 * pull-down reloads page 1, and pull-up requests the next page. OrderListTask parses a page and
 * posts it to OrderAllHandler2, which flattens the orders into items and shows or hides the empty
 * view. A confirmed action goes through OrderOperationClickListener2 and OrderOperationTask. A
 * successful action sends code 1025, and the handler then reloads page 1.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseFragment;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.model.ReturnOrder;
import com.prinetix.juhunpin.ui.activity.OrderDetailActivity;
import com.prinetix.juhunpin.ui.adapter.OrderListAdapter;
import com.prinetix.juhunpin.utils.DensityUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import cn.jalmeza.nbdialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderAllFragment2 extends BaseFragment implements AdapterView.OnItemClickListener,OrderListAdapter.OnOrderActionListener,PullToRefreshBase.OnRefreshListener2<ListView> {
		
		PullToRefreshListView pullToRefresh;
		private ListView listView;
		OrderListAdapter adapter;
		/**
		 * Flattened rows shown by the adapter. Each map holds a "type" key and the owning order
		 * under "data", and type 2 rows also hold "goods". Rows add up across pages and are
		 * cleared only when page "1" returns.
		 */
		List<Map<String,Object>> items = new ArrayList<>();
		/**
		 * Holds only the latest page. The task clears it on each successful reply before the
		 * handler appends the new page.
		 */
		List<ReturnOrder> orders = new ArrayList<>();
		int page = 1;
		BaseResponse<PageResult2<List<ReturnOrder>>> result;
		FrameLayout loadingView;
		FrameLayout emptyView;
		@SuppressLint("HandlerLeak")
		Handler handler = new OrderAllHandler2(this);
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.fragment_order_all, container, false);
			return view;
		}
		
		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			initViews(view);
			setupAdapter();
			bindListeners();
		}
		
		@Override
		public void onResume() {
			super.onResume();
			//当页面获得焦点时在请求数据
			loadOrders("1");
			// The counter is reset after the request, which already carries "1" as its page
			// string.
			page = 1;
		}
		
		private void initViews(View view) {
			pullToRefresh = (PullToRefreshListView) view.findViewById(R.id.pullToRefresh);
			pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
			listView = pullToRefresh.getRefreshableView();
			loadingView = (FrameLayout) view.findViewById(R.id.fl_loading);
			emptyView = (FrameLayout) view.findViewById(R.id.fl_nothing);
		}
		
		
		private void setupAdapter() {
			adapter = new OrderListAdapter(items,getActivity(),com.prinetix.juhunpin.R.layout.item_order_group_item);
			listView.setAdapter(adapter);
			
		}
		
		private void bindListeners() {
			listView.setOnItemClickListener(this);
			pullToRefresh.setOnRefreshListener(this);
			adapter.setActionListener(this);
		}

		// Flattens each order into a head row (type 0), one row per goods (type 2) and a closing row (type 1)
		void buildItems(List<ReturnOrder> orders) {
			
			// An order with two goods adds four rows: a head, two goods lines and a footer. Rows
			// are appended, never replaced, so rows from earlier pages stay.
			for(int i=0;i<orders.size();i++){
				Map<String,Object> item = new HashMap<String,Object>();
				item.put("type", 0);
				item.put("data", orders.get(i));
				items.add(item);
				for(int j=0;j<orders.get(i).getOrderGoods().size();j++){
					item = new HashMap<String,Object>();
					item.put("type", 2);
					item.put("data", orders.get(i));
					item.put("goods", orders.get(i).getOrderGoods().get(j));
					items.add(item);
				}
				item = new HashMap<String,Object>();
				item.put("type", 1);
				item.put("data", orders.get(i));
				items.add(item);
			}
		}
		
		void loadOrders(String page){
			loadingView.setVisibility(View.VISIBLE);
			Map<String,String> params = new HashMap<>();
			params.put("token", AppPrefs.getUser().getData().getToken());
			params.put("now_page", page);
			params.put("page_number", "10");
			params.put("order_status", "3");
			// The page string goes with the task so the reply knows whether to clear items and
			// whether to roll back page.
			new OrderListTask(this, params, "user/orderlist",page);
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Every row type stores its order under "data", so any row of an order opens that
			// order's details with its id and status.
			ReturnOrder order = (ReturnOrder) items.get(position-1).get("data");
			Intent intent = new Intent(getActivity(),OrderDetailActivity.class);
			intent.putExtra("order_id", order.getOrderId());
			intent.putExtra("order_status", order.getStatus());
			this.startActivity(intent);
		}
		
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			loadOrders("1");
			page = 1;
		}
		
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			page = page+1;
			loadOrders(page+"");
		}

		private ConfirmDialog dialog;
		boolean hasNetwork;
		@Override
		public void onOrderAction(final String orderId, final String operationType, String contentText) {
			if (dialog == null) {
				dialog = (ConfirmDialog) new ConfirmDialog.ConfirmDialogBuilder(getActivity())
						.setText(contentText)
						.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(260.0F), FrameLayout.LayoutParams.MATCH_PARENT))
						.setClickListener(new OrderOperationClickListener2(this, orderId, operationType))
						.setConfirmListener(new DialogDismissListener3(this))
						.build();
			}
			dialog.show();
			// Clearing the field makes the null check pass on the next action. Each action
			// therefore builds a new dialog bound to its own order id, operation type and text.
			dialog = null;
		}
	}
