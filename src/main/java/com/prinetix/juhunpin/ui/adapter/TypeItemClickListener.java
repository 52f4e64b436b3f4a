package com.prinetix.juhunpin.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.analytics.sdk.Analytics;
import com.prinetix.juhunpin.model.Article2;
import com.prinetix.juhunpin.ui.activity.FavorDetailActivity;

/**
 * Opens the detail screen for one article when its image in the type grid is tapped. It first logs
 * analytics event "005" with the adapter's context, then passes the article to FavorDetailActivity
 * as a serializable extra under "home_bean".
 */
class TypeItemClickListener implements View.OnClickListener {

	private final Article2 bean;

	final TypeListAdapter adapter;

	TypeItemClickListener(TypeListAdapter adapter, Article2 b) {
		this.adapter = adapter;
		bean = b;
	}

	@Override
	public void onClick(View v) {
		Analytics.onEvent(adapter.mContext,"005");
		Intent intent = new Intent(adapter.mContext, FavorDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("home_bean", bean);
		intent.putExtras(bundle);
		adapter.mContext.startActivity(intent);
	}
	
}
