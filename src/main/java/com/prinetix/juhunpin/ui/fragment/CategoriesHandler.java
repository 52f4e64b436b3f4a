/*
 * Builds the category tab pager once the category list has arrived. CategoriesRequest posts the
 * parsed response as message 1024, and this handler stores it on FavorTabsFragment, derives the
 * tab titles, attaches a new FavorPagerAdapter and binds the tab indicator.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.CategoryItem;

import java.util.List;

class CategoriesHandler extends Handler {
    private final FavorTabsFragment fragment;

    CategoriesHandler(FavorTabsFragment favorTabsFragment) {
        this.fragment = favorTabsFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 分类加载完成
            case 1024:
                fragment.categories = (BaseResponse<List<CategoryItem>>) msg.obj;
                // Titles follow the response's data order, so tab i and page i both refer to
                // category i.
                fragment.titles = new String[fragment.categories.getData().size()];
                for (int i = 0; i < fragment.categories.getData().size(); i++) {
                    fragment.titles[i] = fragment.categories.getData().get(i).getCatName();
                }

                FavorTabsFragment.FavorPagerAdapter adapter = fragment.new FavorPagerAdapter(
                        fragment.getActivity().getSupportFragmentManager());
                fragment.pager.setAdapter(adapter);
                fragment.indicator.setVisibility(View.VISIBLE);
                fragment.loadingLayout.setVisibility(View.GONE);
                // setViewPager comes after setAdapter because the indicator builds its tabs from
                // the pager's adapter at this point.
                fragment.indicator.setViewPager(fragment.pager);
                break;
        }
    }
}
