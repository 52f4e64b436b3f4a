package com.prinetix.juhunpin.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseFragment;
import com.prinetix.juhunpin.model.Article2;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.ui.activity.FavorDetailActivity;
import com.prinetix.juhunpin.ui.adapter.FavorListAdapter;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A page of the home tab for one article category (the "cat_id" argument): its articles in pages
 * of ten, pulled down to reload and up for the next page. A row opens the article.
 */
public class FavorListFragment extends BaseFragment implements AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView> {

	private String catId;
	private PullToRefreshListView refreshList;
	private ListView listView;
	private FrameLayout loadingLayout;
	private FavorListAdapter adapter;
	/** Backing list of the adapter: every page loaded so far. */
	private List<Article2> items = new ArrayList<Article2>();
	/** The last page asked for; it starts at 1 because the first load asks for page "1". */
	private int page = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_favor_list, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		catId = getArguments().getString("cat_id");
		refreshList = (PullToRefreshListView) view.findViewById(R.id.pullToRefresh);
		refreshList.setMode(PullToRefreshBase.Mode.BOTH);
		listView = refreshList.getRefreshableView();
		loadingLayout = (FrameLayout) view.findViewById(R.id.fl_loading);
		adapter = new FavorListAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		refreshList.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		loadPage("1");
	}

	private void loadPage(String nowPage) {
		loadingLayout.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<String, String>();
		if (AppPrefs.getUser() != null) {
			params.put("token", AppPrefs.getUser().getData().getToken());
		}
		params.put("now_page", nowPage);
		params.put("page_number", "10");
		params.put("category_id", catId);
		new ArticlePageRequest(params, nowPage);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		loadPage("1");
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		page++;
		loadPage(page + "");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The pull-to-refresh list puts a header view before the rows, so row n is at position
		// n + 1.
		Intent intent = new Intent(getActivity(), FavorDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("home_bean", items.get(position - listView.getHeaderViewsCount()));
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * One page of the category's articles. Page "1" replaces the list instead of appending to it.
	 */
	private class ArticlePageRequest extends ApiRequest {
		private final String nowPage;

		ArticlePageRequest(Map<String, String> params, String nowPage) {
			super(params, "v2_1_1/article/articlelist");
			this.nowPage = nowPage;
		}

		@Override
		public void onSuccess() {
			if (getCode() == 0) {
				BaseResponse<PageResult2<List<Article2>>> result = new Gson().fromJson(
						getResponse().toString(),
						new TypeToken<BaseResponse<PageResult2<List<Article2>>>>() {
						}.getType());
				if (nowPage.equals("1")) {
					items.clear();
				}
				items.addAll(result.getData().getArrList());
				adapter.notifyDataSetChanged();
			} else {
				if (!nowPage.equals("1") && nowPage.equals(page + "")) {
					page--;
				}
				Toast.makeText(JHPApp.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
			}
			loadingLayout.setVisibility(View.GONE);
			refreshList.onRefreshComplete();
		}

		@Override
		public void onError(VolleyError error) {
			if (!nowPage.equals("1") && nowPage.equals(page + "")) {
				page--;
			}
			loadingLayout.setVisibility(View.GONE);
			refreshList.onRefreshComplete();
		}
	}
}
