/*
 * Lists hot goods in a pull-to-refresh grid, ten per page, from the "goods/hotgoods" endpoint.
 * findViews sets up the grid and starts the page-1 request before initAdapter attaches
 * GoodsGridAdapter2 over the goods list. Pulling down clears the list and reloads page 1, and
 * pulling up requests the next page. Tapping a cell opens GoodsDetailsActivity with that item's
 * goods id. On destroy the adapter's bitmaps are recycled.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.model.GoodsItem;
import com.prinetix.juhunpin.ui.adapter.GoodsGridAdapter2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 超值优品界面
 * 
 */

public class HotGoodsActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<GridView> {
	
	PullToRefreshGridView goodsList; 
	private GridView gridView;
	/**
	 * Backs the adapter, and onItemClick indexes into it by position, so the grid's positions and
	 * this list must stay in step.
	 */
	List<GoodsItem> goods = new ArrayList<GoodsItem>();
	List<GoodsItem> goodsBeans;
	GoodsGridAdapter2 goodsAdapter;
	/**
	 * Last page requested. It starts at 1, is bumped before each pull-up load and is reset to 1 on
	 * pull-down.
	 */
	int pageNumber = 1;
	
	Handler handler = new HotGoodsHandler(this);
	
	@Override
	public int getLayoutId() {
		return com.prinetix.juhunpin.R.layout.activity_hot_goods;
	}

	@Override
	public int getTitleBarLayout() {
		return com.prinetix.juhunpin.R.layout.title_bar_defult;
	}
	
	@Override
	public void initViews(Bundle savedInstanceState) {
		setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
		setTitleBar(R.drawable.arrow_left, "", "超值优品");
		
		setClickListeners(new HotGoodsBackListener(this), new HotGoodsEmptyClickListener(this));
		
		findViews(savedInstanceState);
		initAdapter();
		setListeners();
	}

	private void findViews(Bundle savedInstanceState) {
		
		goodsList = (PullToRefreshGridView) findViewById(R.id.goods_plist);
		// BOTH turns on both pull directions, which route to onPullDownToRefresh and
		// onPullUpToRefresh.
		goodsList.setMode(PullToRefreshBase.Mode.BOTH);

		gridView = goodsList.getRefreshableView();
		
		loadGoods("1");
	}

	private void initAdapter() {
		goodsAdapter = new GoodsGridAdapter2(this, goods, "");
		gridView.setAdapter(goodsAdapter);
	}

	/**
	 * 监听器事件
	 */
	private void setListeners() {
		goodsList.setOnRefreshListener(this);
		goodsList.setOnItemClickListener(this);
	}

	private void loadGoods(String page) {
		Map<String,String> params = new HashMap<String,String>();
		params.put("now_page", page);
		// The page size is fixed at "10"; String.valueOf just returns the literal.
		params.put("page_number", String.valueOf("10"));
		new HotGoodsRequest(this, params, "goods/hotgoods");

	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		// Clearing and notifying first empties the grid at once, so old items are not shown while
		// page 1 reloads.
		goods.clear();
		goodsAdapter.notifyDataSetChanged();
		loadGoods("1");
		pageNumber = 1;
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// Example: after the first load pageNumber is 1, so the first pull-up requests "2" and the
		// next requests "3".
		pageNumber++;
		loadGoods(pageNumber+"");
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(this, GoodsDetailsActivity.class);
		intent.putExtra("goods_id", goods.get(position).getGoodsId());
		startActivity(intent);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each non-null bitmap the adapter holds is recycled, then the adapter's list is cleared
		// so no recycled bitmap stays in it.
		List<Bitmap> bitmaps = goodsAdapter.getBitmaps();
		if(bitmaps.size() > 0){
			for (int i = 0; i < bitmaps.size(); i++) {
				Bitmap bitmap = bitmaps.get(i);
				if (bitmap != null) {
					bitmap.recycle();
				}
			}
			goodsAdapter.clearBitmaps();
			System.gc();
		}
	}
}
