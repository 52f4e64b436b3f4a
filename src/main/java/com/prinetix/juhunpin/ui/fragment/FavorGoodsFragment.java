/*
 * Shows one category's goods in a pull-to-refresh grid with a header image and a status footer.
 * The category id arrives in the "cat_id" argument, which FavorTabsFragment's pager adapter sets.
 * loadGoods creates a GoodsRequest for a page of ten. On success that request clears goods for
 * page one and posts the page to GoodsHandler, which appends to goods, updates the footer and
 * header image, and refreshes the adapter. GoodsScrollListener requests the next page when
 * scrolling stops at the end, and it shows or hides the back-to-top button.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.analytics.sdk.Analytics;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseFragment;
import com.prinetix.juhunpin.model.GoodsItem;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.ui.activity.FavorGoodsDetailsActivity;
import com.prinetix.juhunpin.ui.adapter.GoodsGridAdapter2;
import com.handmark.pulltorefresh.library.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavorGoodsFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter> {
    /**
     * Read from the "cat_id" argument and sent as tag_id with every page request.
     */
    private String catId;
    PullToRefreshGridViewWithHeaderAndFooter refreshGrid;
    private GridViewWithHeaderAndFooter gridView;
    GoodsGridAdapter2 adapter;
    /**
     * Latest page data, set by GoodsRequest and GoodsHandler.
     */
    PageResult2<List<GoodsItem>> result;
    private View headerView;
    private FrameLayout container;

    /**
     * Header image, which GoodsHandler fills with the category icon.
     */
    ImageView topImage;
    private int screenWidth;
    /**
     * Back-to-top button; GoodsScrollListener shows it once the first visible item is at index 10
     * or more.
     */
    FrameLayout topButton;
    FrameLayout loadingLayout;
    /**
     * Footer that shows loading progress or, once GoodsHandler sees a short page, the all-loaded
     * text.
     */
    View footerView;
    ProgressBar footerProgress;
    TextView footerText;

    /**
     * Shared list behind the adapter: GoodsRequest clears it for page one and GoodsHandler appends
     * each page.
     */
    List<GoodsItem> goods = new ArrayList<GoodsItem>();
    /**
     * Last page requested; GoodsScrollListener raises it and GoodsRequest lowers it again on
     * failure.
     */
    int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favor_item, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Read before initViews, which sizes the header image from it.
        screenWidth = dm.widthPixels;
        catId = getArguments().getString("cat_id");
        initViews(view);
        // initViews runs first, because loadGoods shows loadingLayout. initAdapter then wraps the
        // same goods list that the request callbacks fill.
        loadGoods("1");
        initAdapter();
        bindListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews(View view) {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_favor_headerview,
                null);
        loadingLayout = (FrameLayout) view.findViewById(R.id.fl_loading);
        refreshGrid = (PullToRefreshGridViewWithHeaderAndFooter) view.findViewById(R.id.goods_plist);
        topButton = (FrameLayout) view.findViewById(R.id.fl_move);
        // Pulling works only from the start, to reload; later pages come from GoodsScrollListener.
        refreshGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        gridView = refreshGrid.getRefreshableView();
        topImage = (ImageView) headerView.findViewById(R.id.iv_goods_top);
        ViewGroup.LayoutParams topImageParams = topImage.getLayoutParams();
        // For a 1080-pixel-wide screen the image is 1070 by 460 pixels; the height 460.8 is
        // truncated by the int cast.
        topImageParams.width = screenWidth - 10;
        topImageParams.height = (int) (screenWidth * 0.4266666666666667);

        topImage.setLayoutParams(topImageParams);

        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer, null, false);
        footerView.setVisibility(View.GONE);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_to_load_progress);
        footerText = (TextView) footerView.findViewById(R.id.tv_footer);

        gridView.addHeaderView(headerView);
        gridView.addFooterView(footerView);
        container = (FrameLayout) view.findViewById(R.id.fragment);
    }

    private void bindListeners() {
        refreshGrid.setOnRefreshListener(this);
        refreshGrid.setOnItemClickListener(this);
        topButton.setOnClickListener(this);
        refreshGrid.setOnScrollListener(new GoodsScrollListener(this));
    }

    private void initAdapter() {
        adapter = new GoodsGridAdapter2(getActivity(), goods, "");
        gridView.setAdapter(adapter);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new GoodsHandler(this);

    void loadGoods(String now_page) {
        loadingLayout.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("tag_id", catId);
        params.put("now_page", now_page);
        params.put("page_number", "10");
        // The page text is passed again as the request's type, so GoodsRequest can tell a reload
        // ("1") from a later page.
        new GoodsRequest(this, params, "v2_1_1/goods/tj_goodslist", now_page);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // Logs analytics event "010" before opening the details screen for the tapped goods id.
        Analytics.onEvent(getActivity(), "010");
        Intent intent = new Intent(getActivity(), FavorGoodsDetailsActivity.class);
        intent.putExtra("goods_id", goods.get(position).getGoodsId());
        startActivity(intent);
    }

    // 下拉刷新
    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<GridViewWithHeaderAndFooter> pullToRefreshBase) {
        loadGoods("1");
        page = 1;
        // Restores the spinner and loading text that GoodsHandler replaces once a short page
        // arrives.
        footerProgress.setVisibility(View.VISIBLE);
        footerText.setText("正在加载");
    }

    // 上拉加载
    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<GridViewWithHeaderAndFooter> pullToRefreshBase) {
        // Raised before the request; GoodsRequest lowers it again if that page fails while page is
        // unchanged.
        page = page + 1;
        loadGoods(page + "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Walks the view tree under the container once the fragment's view has been destroyed.
        recycleViews(container);
    }

    private void recycleViews(View v) {
        // Clearing the callback keeps the background drawable from holding a reference to its
        // view.
        Drawable bg = v.getBackground();
        if (bg != null) {
            bg.setCallback(null);
        }

        // AdapterViews are skipped because AdapterView does not support removeAllViews. Every
        // other group has its children cleaned first and then removed.
        if (v instanceof ViewGroup && (!(v instanceof AdapterView))) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                recycleViews(((ViewGroup) v).getChildAt(i));
            }
            ((ViewGroup) v).removeAllViews();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_move:
                // Tapping the back-to-top button scrolls the grid back to position 1.
                gridView.setSelection(1);
                break;
        }
    }
}
