/*
 * Shows the goods category list, with a search field that logs an analytics event and opens
 * SearchActivity. On view creation it shows the loading view and requests the category endpoint
 * with no parameters. GoodsCategoryTask parses the reply and posts the category list to
 * GoodsCategoryHandler, which builds a new adapter over it. Page start and end are reported to
 * analytics on resume and pause.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseFragment;
import com.prinetix.juhunpin.model.CategoryItem;
import com.prinetix.juhunpin.ui.activity.SearchActivity;
import com.prinetix.juhunpin.ui.adapter.CategoryListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

	public class GoodsCategoryFragment extends BaseFragment implements View.OnClickListener,PullToRefreshBase.OnRefreshListener2<ListView> {
		
		private TextView searchTypeView;
		ListView listView;
		/**
		 * Null until the first successful load. After that the handler replaces it with each new
		 * list rather than adding to it.
		 */
		List<CategoryItem> categories;
		CategoryListAdapter adapter;
		FrameLayout loadingView;
		private PullToRefreshListView pullToRefresh;
		private TextView homeSearchView;
		/**
		 * Receives the category list under message code 1024.
		 */
		Handler handler = new GoodsCategoryHandler(this);
		
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			return inflater.inflate(R.layout.fragment_two_type, container, false);
		}
		
		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			initViews(view);
			// Listeners are attached after the load starts, and the load does not depend on them.
			loadCategories();
			setListeners();
		}
		
		private void initViews(View view) {
			searchTypeView = (TextView) view.findViewById(R.id.tv_type_search);
			pullToRefresh = (PullToRefreshListView) view.findViewById(R.id.pullToRefresh);
			homeSearchView = (TextView) view.findViewById(R.id.tv_home_search);
			// Pulling is disabled and both pull callbacks are empty, so categories reload only when
			// the view is recreated.
			pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
			// This inner ListView is the one that receives the adapter from the handler.
			listView = pullToRefresh.getRefreshableView();
			loadingView = (FrameLayout) view.findViewById(R.id.fl_loading);
		}
		
		private void setListeners() {
			pullToRefresh.setOnRefreshListener(this);
			homeSearchView.setOnClickListener(this);
		}
		
		
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			
		}
		
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			
		}
		
		private void loadCategories() {
			loadingView.setVisibility(View.VISIBLE);
			Map<String, String> params = new HashMap<String,String>();
			// The map stays empty, so the category endpoint is called without a token or paging.
			new GoodsCategoryTask(this, params, "v2_1_1/goods/goodscate");
		}
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Only the home search field gets this listener, so it is the only case handled.
			case R.id.tv_home_search:
				com.analytics.sdk.Analytics.onEvent(getActivity(), "014");
				startActivity(new Intent(getActivity(), SearchActivity.class));
				break;
			}
		}
		
		@Override
		public void onResume() {
			super.onResume();
			// Paired with the onPageEnd call in onPause, using the same class-name key.
			com.analytics.sdk.Analytics.onPageStart(this.getClass().getSimpleName()); 
		}
		@Override
		public void onPause() {
			super.onPause();
			com.analytics.sdk.Analytics.onPageEnd(this.getClass().getSimpleName());   
		}
	}
