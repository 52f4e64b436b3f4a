/*
 * Shows a paged, pull-to-refresh list of return orders, reusing the order list layout and adapter.
 * loadOrders queries the order list endpoint with a different status filter through
 * ReturnListCallback, which clears orders, clears items for page one and posts the response to
 * ReturnListHandler. That handler expands the orders into rows and sets a new adapter over items
 * each time, so no adapter exists until the first response arrives. Tapping a row opens the return
 * detail for its order.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.content.Intent;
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
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.model.ReturnOrder;
import com.prinetix.juhunpin.ui.activity.ReturnDetailActivity;
import com.prinetix.juhunpin.ui.adapter.OrderListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    PullToRefreshListView refreshList;
    FrameLayout loadingView;
    FrameLayout emptyView;

    OrderListAdapter adapter;
    /**
     * Rows given to each new adapter; each order adds a header row, its goods rows and a footer
     * row.
     */
    List<Map<String, Object>> items = new ArrayList<>();
    /**
     * Holds only the latest response's orders, because the callback clears it before posting.
     */
    List<ReturnOrder> orders = new ArrayList<>();
    /**
     * Last page requested; the callback steps it back when a later page fails.
     */
    int page = 1;
    Handler messageHandler = new ReturnListHandler(this);
    BaseResponse<PageResult2<List<ReturnOrder>>> response;
    ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_all, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        initAdapter();
        bindListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page one, so earlier rows are replaced, and page is reset.
        loadOrders("1");
        this.page = 1;
    }

    private void bindViews(View view) {
        refreshList = (PullToRefreshListView) view.findViewById(R.id.pullToRefresh);
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        listView = (ListView) refreshList.getRefreshableView();
        loadingView = (FrameLayout) view.findViewById(R.id.fl_loading);
        emptyView = (FrameLayout) view.findViewById(R.id.fl_nothing);
    }

    // 适配器在数据返回后由 ReturnListHandler 创建
    private void initAdapter() {
    }

    private void bindListeners() {
        // No action listener is set here, because the adapter is only created later by the
        // handler.
        listView.setOnItemClickListener(this);
        refreshList.setOnRefreshListener(this);
    }

    // 每个订单展开为：头部(type 0)、各商品(type 2)、底部(type 1)
    void fillItems(List<ReturnOrder> orders) {
        // Appends without clearing; an order with three goods adds five rows: a header, three
        // goods rows and a footer.
        for (int i = 0; i < orders.size(); ++i) {
            Map<String, Object> header = new HashMap<>();
            header.put("type", 0);
            header.put("data", orders.get(i));
            items.add(header);
            for (int k = 0; k < orders.get(i).getOrderGoods().size(); ++k) {
                Map<String, Object> goodsRow = new HashMap<>();
                goodsRow.put("type", 2);
                goodsRow.put("data", orders.get(i));
                goodsRow.put("goods", orders.get(i).getOrderGoods().get(k));
                items.add(goodsRow);
            }
            Map<String, Object> footer = new HashMap<>();
            footer.put("type", 1);
            footer.put("data", orders.get(i));
            items.add(footer);
        }
    }

    private void loadOrders(String nowPage) {
        loadingView.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("token", AppPrefs.getUser().getData().getToken());
        params.put("now_page", nowPage);
        params.put("page_number", "10");
        // Same endpoint and page size as the order list, with a different status filter.
        params.put("order_status", "2");
        // The result arrives through ReturnListCallback, which uses nowPage to choose between
        // clearing rows and rolling page back.
        new ReturnListCallback(this, params, "user/orderlist", nowPage);
    }


    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position minus one skips the refresh list's header row; any row of an order opens its
        // return detail by ret_id.
        ReturnOrder order = (ReturnOrder) this.items.get(position - 1).get("data");
        Intent intent = new Intent(getActivity(), ReturnDetailActivity.class);
        intent.putExtra("ret_id", order.getRetId());
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadOrders("1");
        this.page = 1;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page names the page in flight; on failure the callback steps it back, so the next
        // pull-up retries the same page.
        ++this.page;
        loadOrders(String.valueOf(this.page));
    }

}
