/*
 * Shows the user's collected items in a pull-to-refresh list that loads ten entries per page.
 * loadPage builds the request parameters and creates a CollectRequest. On success that request
 * clears items for page one and posts the parsed page to CollectHandler, which appends to items
 * and refreshes the FavorListAdapter built on that same list. page tracks the last requested page
 * number, and CollectRequest rolls it back when that request fails. A tap opens one of two detail
 * screens depending on the item type, and onDestroy recycles the bitmaps the adapter still holds.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseFragment;
import com.prinetix.juhunpin.model.Article2;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.ui.activity.CarDetailActivity;
import com.prinetix.juhunpin.ui.activity.FavorDetailActivity;
import com.prinetix.juhunpin.ui.adapter.FavorListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏列表
 */
public class CollectFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {
    PullToRefreshListView refreshList;
    FavorListAdapter adapter;
    BaseResponse<PageResult2<List<Article2>>> result;
    FrameLayout loadingLayout;

    /**
     * Shared with FavorListAdapter: CollectRequest clears it and CollectHandler appends to it, so
     * the adapter must keep this same instance.
     */
    ArrayList<Article2> items = new ArrayList<Article2>();
    private ListView listView;
    /**
     * Last page number requested; pull-down sets it to 1, and pull-up raises it before loading.
     */
    int page = 1;
    /**
     * Collects bitmaps that CollectScrollListener has recycled; it then passes them to the
     * adapter's removeBitmaps.
     */
    List<Bitmap> bitmaps = new ArrayList<Bitmap>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collect_store, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because loadPage shows loadingLayout and the request callbacks
        // use refreshList.
        initViews(view);
        loadPage("1");
        initAdapter();
        refreshList.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    private void initViews(View view) {
        refreshList = (PullToRefreshListView) view.findViewById(R.id.pullToRefresh);
        // BOTH enables pull-down, which reloads page one, and pull-up, which loads the next page.
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        listView = refreshList.getRefreshableView();
        loadingLayout = (FrameLayout) view.findViewById(R.id.fl_loading);
    }

    private void initAdapter() {
        adapter = new FavorListAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new CollectScrollListener(this));
    }

    Handler handler = new CollectHandler(this);

    private void loadPage(String pageNo) {
        loadingLayout.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", AppPrefs.getUser().getData().getToken());
        params.put("now_page", pageNo);
        params.put("page_number", "10");
        params.put("type", "3");
        // The page number is passed again as the request's type, so CollectRequest can tell a
        // page-one reload from a later page.
        new CollectRequest(this, params, "user/collectlist", pageNo);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // CollectRequest clears items when this succeeds, so the list is replaced rather than
        // appended to.
        loadPage("1");
        page = 1;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Raised before loading: from page 2 the request is for "3", and if it fails
        // CollectRequest lowers page back to 2 while it still equals 3.
        page++;
        loadPage(page + "");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position runs one ahead of items, so row 1 maps to items[0].
        Article2 article = items.get(position - 1);
        // Type "1" opens FavorDetailActivity and any other value opens CarDetailActivity; both
        // receive the article under "home_bean".
        if (article.getType().equals("1")) {
            Intent intent = new Intent(getActivity(), FavorDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("home_bean", article);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), CarDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("home_bean", article);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Does nothing when there is no adapter or it holds no bitmaps; otherwise it recycles each
        // non-null bitmap, empties the adapter's list and requests a garbage collection.
        if (adapter != null) {
            List<Bitmap> bitmaps = adapter.getBitmaps();
            if (bitmaps.size() > 0) {
                for (int i = 0; i < bitmaps.size(); i++) {
                    Bitmap bitmap = bitmaps.get(i);
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
                adapter.clearBitmaps();
                System.gc();
            }
        }
    }
}
