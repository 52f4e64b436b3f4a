/*
 * Shows a shop's goods in a grid that loads pages as the user pulls. The shop id and name come
 * from the intent, and the name becomes the title. Each loadGoods call asks v2_1_0/shop/goodslist
 * for 10 goods of one page. Handler message 1 appends that page to goodsList and refreshes the
 * adapter built on it. Pulling down clears the list and reloads page 1, pulling up asks for the
 * next page, and tapping a cell opens that goods item's details.
 */
package com.prinetix.juhunpin.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.BrandGoods;
import com.prinetix.juhunpin.model.GoodsItem;
import com.prinetix.juhunpin.ui.adapter.GoodsGridAdapter2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ActivityName:SaleGoodsActivity
 * @Description:店铺商品列表
 */

public class SaleGoodsActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<GridView> {
    PullToRefreshGridView pullRefreshGrid;
    ImageView topImage;
    private GridView gridView;
    private String shopId;
    private String shopName;
    /**
     * Pages are appended in arrival order, and onItemClick indexes it by grid position.
     */
    List<GoodsItem> goodsList = new ArrayList<>();
    /**
     * Number of the last page requested; it starts at 1 for the first load.
     */
    int page = 1;
    /**
     * Holds the last reply's data; only its goods list is read here.
     */
    BrandGoods shop;

    GoodsGridAdapter2 goodsAdapter;


    @SuppressLint("HandlerLeak")
    Handler handler = new SaleGoodsHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ends the pull indicator for every message, so a failed load still stops the spinner.
            pullRefreshGrid.onRefreshComplete();
            switch (msg.what) {
                case 1:
                    BaseResponse<BrandGoods> shopInfo = (BaseResponse<BrandGoods>) msg.obj;
                    shop = shopInfo.getData();
                    List<GoodsItem> goods = shop.getData();
                    // Appending keeps earlier pages: a page 3 reply lands after the rows from
                    // pages 1 and 2.
                    goodsList.addAll(goods);
                    goodsAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_sale_goods;
    }

    @Override
    public int getTitleBarLayout() {
        return R.layout.title_bar_defult;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        shopId = intent.getStringExtra("shop_id");
        shopName = intent.getStringExtra("shop_name");
        setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
        setTitleBar(R.drawable.arrow_left, "", shopName);
        setClickListeners(new SaleGoodsBackListener(this), new SaleGoodsNoopListener(this));
        findViews(savedInstanceState);
        initAdapter();
        setListeners();
    }

    private void findViews(Bundle savedInstanceState) {
        pullRefreshGrid = (PullToRefreshGridView) findViewById(R.id.goods_plist);
        // BOTH turns on both pull-down refresh and pull-up paging.
        pullRefreshGrid.setMode(PullToRefreshBase.Mode.BOTH);
        gridView = pullRefreshGrid.getRefreshableView();
        topImage = (ImageView) findViewById(R.id.iv_goods_top);
        // The first page is requested here, before initAdapter; message 1 calls goodsAdapter, so
        // its reply must not be handled before initAdapter has run.
        loadGoods("1");
    }

    private void initAdapter() {
        goodsAdapter = new GoodsGridAdapter2(this, goodsList, "");
        gridView.setAdapter(goodsAdapter);
    }

    private void setListeners() {
        pullRefreshGrid.setOnRefreshListener(this);
        // Item clicks are set on the pull-to-refresh wrapper, which passes them to this activity.
        pullRefreshGrid.setOnItemClickListener(this);
        gridView.setOnScrollListener(new SaleGoodsScrollListener(this));
    }

    private void loadGoods(String pageIndex) {
        Map<String, String> map = new HashMap<>();
        map.put("shop_id", shopId);
        map.put("now_page", pageIndex);
        // The page size is fixed at 10 and sent as a string, like the other fields.
        map.put("page_number", "10");
        new SaleGoodsRequest(SaleGoodsActivity.this, map, "v2_1_0/shop/goodslist");
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Clearing first stops the page 1 reply from being appended after old rows.
        goodsList.clear();
        goodsAdapter.notifyDataSetChanged();
        loadGoods("1");
        // Resetting after the request is fine because that call passes "1" directly.
        page = 1;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Incrementing before the request means that on page 1, a pull-up asks for "2".
        page++;
        loadGoods(String.valueOf(page));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(SaleGoodsActivity.this, BurstGoodsDetailsActivity.class);
        intent.putExtra("goods_id", goodsList.get(i).getGoodsId());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The adapter's collected bitmaps are recycled after the base teardown, skipping null
        // entries.
        super.onDestroy();
        List<Bitmap> bitmaps = goodsAdapter.getBitmaps();
        if (bitmaps.size() > 0) {
            for (int i = 0; i < bitmaps.size(); i++) {
                Bitmap bitmap = bitmaps.get(i);
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            // The adapter's list is cleared after recycling, then System.gc() asks the runtime for
            // a collection.
            goodsAdapter.clearBitmaps();
            System.gc();
        }
    }
}
