/*
 * Shows the user's collected goods as a paged pull-to-refresh list and opens a goods detail screen
 * when a row is tapped. Each load sends the stored user token, a page number, a page size of 10
 * and type 1. CollectGoodsTask parses the reply and clears the list when page "1" returns, then
 * posts the response to CollectGoodsHandler, which appends the items and refreshes the adapter.
 * The page field is shared with the task, which rolls it back when a later page fails.
 */
package com.prinetix.juhunpin.ui.fragment;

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
import com.prinetix.juhunpin.model.GoodsItem;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.ui.activity.BurstGoodsDetailsActivity;
import com.prinetix.juhunpin.ui.adapter.GoodsGridAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

	public class CollectGoodsFragment extends BaseFragment implements AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener2<ListView> {
		
		private ListView listView;
		/**
		 * Backing list shared by the adapter, the task and the handler. The adapter wraps this
		 * same instance, so appends and clears show up after notifyDataSetChanged.
		 */
		ArrayList<GoodsItem> goods = new ArrayList<GoodsItem>();
		/**
		 * Highest page requested so far. Pull-up raises it before loading and pull-down sets it
		 * back to 1.
		 */
		int page = 1;
		BaseResponse<PageResult2<List<GoodsItem>>> response;
		FrameLayout loadingView;
		GoodsGridAdapter adapter;
		PullToRefreshListView pullToRefresh;
		/**
		 * Receives parsed pages from CollectGoodsTask under message code 1024.
		 */
		Handler handler = new CollectGoodsHandler(this);
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
			return inflater.inflate(R.layout.fragment_collect_goods, container, false);
		}
		
		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			initViews(view);
			// The first load starts before the adapter exists. Its results go into goods, which
			// the adapter wraps by reference once it is created.
			loadGoods("1");
			setupAdapter();
			pullToRefresh.setOnRefreshListener(this);
			listView.setOnItemClickListener(this);
		}
		
		private void initViews(View view) {
			pullToRefresh = (PullToRefreshListView)view.findViewById(R.id.pullToRefresh);
			// BOTH turns on pull-down and pull-up, which call the two OnRefreshListener2 methods
			// below.
			pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
			listView = pullToRefresh.getRefreshableView();
			loadingView = (FrameLayout) view.findViewById(R.id.fl_loading);
		}
		
		private void setupAdapter() {
			adapter = new GoodsGridAdapter(getActivity(), goods);
			listView.setAdapter(adapter);
		}
		
		
		private void loadGoods(String page) {
			loadingView.setVisibility(View.VISIBLE);
			Map<String, String> params = new HashMap<String,String>();
			String token = AppPrefs.getUser().getData().getToken();
			params.put("token", token);
			params.put("now_page", page);
			params.put("page_number", "10");
			params.put("type", "1");
			// No reference to the task is kept. The page string goes with it so its callbacks can
			// tell a first-page reply from a later one.
			new CollectGoodsTask(this, params,"user/collectlist",page);
		}
		
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// The counter is reset after requesting page 1. onPullUpToRefresh increments before
			// requesting, so the next load asks for page 2.
			loadGoods("1");
			page = 1;
		}
		
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			page = page+1;
			loadGoods(page+"");
		}
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			Intent intent = new Intent(getActivity(),BurstGoodsDetailsActivity.class);
			// The list position is reduced by one before indexing goods, so position 1 opens
			// goods[0].
			intent.putExtra("goods_id", goods.get(position-1).getGoodsId());
			startActivity(intent);
		}
		
	}
