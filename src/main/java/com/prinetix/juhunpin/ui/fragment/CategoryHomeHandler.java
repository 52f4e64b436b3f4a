/*
 * Main-thread handler that applies loaded data to the category home fragment, chosen by message
 * code. Code 1024 stores the banner result and shows the banners. Code 1025 appends articles to
 * the article list and installs a fresh grid adapter over it. Code 1026 appends a page of article
 * items to the list adapter's data.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prinetix.juhunpin.model.Advertisement;
import com.prinetix.juhunpin.model.Article2;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.ui.adapter.TypeListAdapter;

import java.util.List;

@SuppressWarnings("unchecked")
class CategoryHomeHandler extends Handler {

	final CategoryHomeFragment fragment;

	CategoryHomeHandler(CategoryHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1024) {
			this.fragment.bannerResult = (BaseResponse<List<Advertisement>>) msg.obj;
			this.fragment.showBanners(this.fragment.bannerResult.getData());
		}
		if (msg.what == 1025) {
			this.fragment.articleResult = (BaseResponse<List<Article2>>) msg.obj;
			this.fragment.articleList.addAll(this.fragment.articleResult
					.getData());
			TypeListAdapter adapter = new TypeListAdapter(
					this.fragment.getActivity(), this.fragment.articleList);
			// The grid is sized from the article list just extended, before the adapter is
			// attached.
			this.fragment.sizeGridView(this.fragment.articleGrid);
			this.fragment.articleGrid.setAdapter(adapter);
		}
		if (msg.what == 1026) {
			this.fragment.pageResult = (PageResult2<List<Article2>>) msg.obj;
			// A page with fewer than 10 items counts as the last one: the footer stays visible,
			// its spinner is hidden and an all-loaded label is shown; for example, 7 items ends
			// paging.
			if (this.fragment.pageResult.getArrList().size() < 10) {
				this.fragment.footerView.setVisibility(View.VISIBLE);
				this.fragment.footerProgress.setVisibility(View.INVISIBLE);
				this.fragment.footerText.setText("已加载全部内容");
			}
			this.fragment.articleItems.addAll(this.fragment.pageResult
					.getArrList());
			this.fragment.articleAdapter.notifyDataSetChanged();
		}
	}
}
