/*
 * Hosts the category tabs, where each tab is a FavorGoodsFragment for one category. onViewCreated
 * starts a CategoriesRequest, looks up the views and binds the listeners. When the list arrives,
 * CategoriesHandler fills categories and titles and attaches FavorPagerAdapter and the indicator.
 * currentIndex, kept by CategoryPageListener, picks the category that the share button uses, and a
 * tap on the empty view reloads the list. Analytics page timing starts in onResume and ends in
 * onPause.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.analytics.sdk.Analytics;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseFragment;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.CategoryItem;
import com.prinetix.juhunpin.onekeyshare.ShareContent;
import com.prinetix.juhunpin.ui.activity.SearchActivity;
import com.viewpagerindicator.TabPageIndicator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavorTabsFragment extends BaseFragment implements View.OnClickListener {
    private TextView searchView;
    private FrameLayout leftFrame;
    private FrameLayout rightFrame;
    private TextView cartCount;
    /**
     * These fields are package-visible so that CategoriesHandler, CategoriesRequest and
     * CategoryPageListener can read and set them directly.
     */
    TabPageIndicator indicator;
    ViewPager pager;
    private int screenWidth;
    /**
     * Null until a request succeeds; share() returns early while it is null.
     */
    BaseResponse<List<CategoryItem>> categories;
    /**
     * One title per category, in response order; FavorPagerAdapter takes its page count from this
     * length.
     */
    String[] titles;
    FrameLayout loadingLayout;
    FrameLayout emptyLayout;
    /**
     * Index of the selected tab, updated by CategoryPageListener.
     */
    int currentIndex = 0;
    @SuppressLint("HandlerLeak")
    Handler handler = new CategoriesHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_two_favor, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        // The request is created here, before initViews; its callbacks later use the views that
        // initViews assigns.
        loadCategories();
        initViews(view);
        prepareLayout();
        bindListeners();
    }

    private void initViews(View view) {
        cartCount = (TextView) view.findViewById(R.id.tv_cart_count);
        leftFrame = (FrameLayout) view.findViewById(R.id.titlebar_left_frame);
        rightFrame = (FrameLayout) view.findViewById(R.id.titlebar_right_frame);
        searchView = (TextView) view.findViewById(R.id.tv_home_search);
        pager = (ViewPager) view.findViewById(R.id.favor_view_pager);
        indicator = (TabPageIndicator) view.findViewById(R.id.favor_indicator);
        loadingLayout = (FrameLayout) view.findViewById(R.id.fl_loading);
        emptyLayout = (FrameLayout) view.findViewById(R.id.fl_nothing);
        // Stays visible until CategoriesHandler, or a failed request, hides it.
        loadingLayout.setVisibility(View.VISIBLE);

    }

    private void bindListeners() {
        rightFrame.setOnClickListener(this);
        leftFrame.setOnClickListener(this);
        searchView.setOnClickListener(this);
        // The empty view works as a retry button; see onClick.
        emptyLayout.setOnClickListener(this);
        // The listener is set on the indicator, which passes on page changes from the pager once
        // they are bound.
        indicator.setOnPageChangeListener(new CategoryPageListener(this));
    }

    private void prepareLayout() {

    }

    private void loadCategories() {
        Map<String, String> params = new HashMap<String, String>();
        new CategoriesRequest(this, params, "v2_1_1/goods/ranks");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_right_frame:
                share();
                break;
            case R.id.fl_nothing:
                // Retries after a failed load; CategoriesRequest hides the empty view again on
                // success.
                loadCategories();
                break;
            case R.id.tv_home_search:
                // Logs analytics event "014" before opening the search screen.
                Analytics.onEvent(getActivity(), "014");
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            default:
                break;
        }
    }

    private void share() {
        if (categories == null) {
            return;
        }
        ShareSDK.initSDK(getActivity());
        ShareContent oks = new ShareContent();
        oks.init();
        // Every share field comes from the category at currentIndex, and the share URL is reused
        // for the title link, the link and the site link.
        oks.setTitle(categories.getData().get(currentIndex).getCatName());
        oks.setTitleUrl(categories.getData().get(currentIndex).getShareUrl());
        oks.setImageUrl(categories.getData().get(currentIndex).getCatIcon());
        oks.setText(categories.getData().get(currentIndex).getCatDesc());
        oks.setUrl(categories.getData().get(currentIndex).getShareUrl());
        oks.setSite("聚婚品");
        oks.setSiteUrl(categories.getData().get(currentIndex).getShareUrl());
        oks.show(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPageEnd(getClass().getSimpleName());
    }

    /**
     * Pages are built from titles and categories, which CategoriesHandler sets before it creates
     * this adapter.
     */
    class FavorPagerAdapter extends FragmentPagerAdapter {

        public FavorPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        /**
         * Each page is a new FavorGoodsFragment that learns its category from the "cat_id"
         * argument.
         */
        public FavorGoodsFragment createPage(int position) {
            FavorGoodsFragment frag = new FavorGoodsFragment();
            Bundle args = new Bundle();
            args.putString("cat_id", categories.getData().get(position).getCatId());
            frag.setArguments(args);
            return frag;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // With 5 titles and position 3 the remainder is 3, so positions below getCount map to
            // their own title.
            return titles[position % titles.length];
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment for the position yet.
            return createPage(position);
        }

    }
}
