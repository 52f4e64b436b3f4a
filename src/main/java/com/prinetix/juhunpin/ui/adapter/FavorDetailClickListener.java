package com.prinetix.juhunpin.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prinetix.juhunpin.model.Article2;
import com.prinetix.juhunpin.ui.activity.FavorDetailActivity;

/**
 * Opens the detail screen for one article when its grid image is clicked. FavorGridAdapter builds
 * one per bind, and the article travels to FavorDetailActivity as a serializable extra under the
 * key "home_bean".
 */
class FavorDetailClickListener implements View.OnClickListener {

    final FavorGridAdapter adapter;
    private final Article2 bean;

    FavorDetailClickListener(FavorGridAdapter adapter, Article2 bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.mContext, FavorDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("home_bean", bean);
        intent.putExtras(bundle);
        adapter.mContext.startActivity(intent);
    }

}
