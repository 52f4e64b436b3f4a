/*
 * Shows a paged, pull-to-refresh list of the user's orders and lets the user act on an order
 * through a confirm dialog. Resume and pulls call loadOrders, which sends an OrderListCallback
 * request. On success the callback clears orders, clears items when page one was asked for, and
 * posts the parsed response to OrderAllHandler. The handler then expands the orders into display
 * rows and refreshes the shared adapter. page holds the last page requested, and the callback
 * steps it back when a later page fails.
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
import com.prinetix.juhunpin.ui.activity.OrderDetailActivity;
import com.prinetix.juhunpin.ui.adapter.OrderListAdapter;
import com.prinetix.juhunpin.utils.DensityUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import cn.jalmeza.nbdialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderAllFragment extends BaseFragment implements AdapterView.OnItemClickListener, OrderListAdapter.OnOrderActionListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    PullToRefreshListView refreshList;
    FrameLayout loadingView;
    FrameLayout emptyView;

    OrderListAdapter adapter;
    /**
     * Flat row list the adapter draws; each order adds a header row, one row per goods entry, and
     * a footer row.
     */
    List<Map<String, Object>> items = new ArrayList<>();
    /**
     * Holds only the orders of the latest response, because the callback clears it before each
     * post, so fillItems appends just the new page's rows.
     */
    List<ReturnOrder> orders = new ArrayList<>();
    /**
     * Last page requested: reset to one on resume and pull-down, raised on pull-up, and stepped
     * back by the callback on a failed load-more.
     */
    int page = 1;
    /**
     * Receives parsed list responses from OrderListCallback and reload requests sent after a
     * successful order operation.
     */
    Handler messageHandler = new OrderAllHandler(this);

    private ConfirmDialog dialog;
    /**
     * Latest parsed list response, written by both the callback and the handler.
     */
    BaseResponse<PageResult2<List<ReturnOrder>>> response;
    /**
     * Set by OrderOperationClickListener from a network check before each operation request.
     */
    boolean hasNetwork;
    private ListView listView;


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
        // Each resume reloads from page one, so the callback replaces whatever rows were shown,
        // and the page counter is reset to match.
        loadOrders("1");
        this.page = 1;
    }

    private void bindViews(View view) {
        refreshList = (PullToRefreshListView) view.findViewById(R.id.pullToRefresh);
        // BOTH enables pull-down, which reloads page one, and pull-up, which asks for the next
        // page.
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        listView = (ListView) refreshList.getRefreshableView();
        loadingView = (FrameLayout) view.findViewById(R.id.fl_loading);
        emptyView = (FrameLayout) view.findViewById(R.id.fl_nothing);
    }

    private void initAdapter() {
        adapter = new OrderListAdapter(items, getActivity(), R.layout.item_order_group_item);
        listView.setAdapter(adapter);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(this);
        refreshList.setOnRefreshListener(this);
        // The adapter reports order actions back through onOrderAction.
        adapter.setActionListener(this);
    }

    // 每个订单展开为：头部(type 0)、各商品(type 2)、底部(type 1)
    void fillItems(List<ReturnOrder> orders) {
        // Appends to items without clearing it. For example, orders with 2 and 0 goods add header,
        // goods, goods, footer, header, footer, which is six rows. Every row keeps its order under
        // data, so a click on any row resolves to that order.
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

    void loadOrders(String nowPage) {
        loadingView.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        // Reads the token from the stored user, so a logged-in user is needed here.
        params.put("token", AppPrefs.getUser().getData().getToken());
        params.put("now_page", nowPage);
        // Asks for ten orders per page with the fixed status filter.
        params.put("page_number", "10");
        params.put("order_status", "0");
        // The request object is not kept; its result comes back through OrderListCallback, which
        // needs nowPage to choose between clearing rows and rolling page back.
        new OrderListCallback(this, params, "user/orderlist", nowPage);
    }


    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count the refresh list's header row, so position minus one indexes items;
        // header, goods and footer rows all open the same order.
        ReturnOrder order = (ReturnOrder) this.items.get(position - 1).get("data");
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        intent.putExtra("order_id", order.getOrderId());
        intent.putExtra("order_status", order.getStatus());
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down restarts at page one; the callback then clears items before the new rows
        // arrive.
        loadOrders("1");
        this.page = 1;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page is raised before the request, so it names the page in flight. If page 3 fails, the
        // callback sets page back to 2, and the next pull-up asks for 3 again.
        ++this.page;
        loadOrders(String.valueOf(this.page));
    }

    @Override
    public void onOrderAction(String orderId, String operationType, String title) {
        // dialog is set back to null right after show, so this check passes on every call and each
        // action builds a fresh dialog bound to its own orderId and operationType.
        if (this.dialog == null) {
            this.dialog = (ConfirmDialog) new ConfirmDialog.ConfirmDialogBuilder(getActivity()).setText(title)
                    .setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(260.0F), ViewGroup.LayoutParams.MATCH_PARENT))
                    .setClickListener(new OrderOperationClickListener(this, orderId, operationType))
                    .setConfirmListener(new OrderDialogDismissListener(this)).build();
        }
        this.dialog.show();
        this.dialog = null;
    }
}
