/*
 * Shows orders fetched from "user/orderlist" with order_status "4" as a pull-to-refresh list, ten
 * orders per page. loadPage starts a CompletedOrderListRequest, which parses the reply, clears
 * itemList for page 1 and posts message 1024 to handler. CompletedOrderListHandler then appends
 * the page through buildItems and refreshes the adapter. Each order becomes one header row, one
 * row per goods item and one footer row in itemList, which the adapter reads directly. Tapping a
 * row opens OrderDetailActivity. An adapter action asks for confirmation first, and a successful
 * operation posts 1025 to reload page 1.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.annotation.SuppressLint;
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
import com.prinetix.juhunpin.model.ReturnOrder;
import com.prinetix.juhunpin.ui.activity.OrderDetailActivity;
import com.prinetix.juhunpin.ui.adapter.OrderListAdapter;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.utils.DensityUtils;
import cn.jalmeza.nbdialog.ConfirmDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompletedOrderListFragment extends BaseFragment implements AdapterView.OnItemClickListener, OrderListAdapter.OnOrderActionListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    private ListView listView;
    PullToRefreshListView refreshView;
    OrderListAdapter adapter;
    boolean networkAvailable;
    FrameLayout loadingView;
    FrameLayout emptyView;
    //分组数据
    List<Map<String, Object>> itemList = new ArrayList<Map<String, Object>>();
    BaseResponse<PageResult2<List<ReturnOrder>>> response;
    /**
     * Holds only the most recent page. The request clears it before the handler's addAll, so
     * buildItems never re-adds orders from earlier pages.
     */
    List<ReturnOrder> orders = new ArrayList<ReturnOrder>();
    /**
     * Last page requested. Pull-up increments it before loading, and page-1 loads reset it to 1. A
     * failed later page steps it back so the next pull-up retries that page.
     */
    int pageNumber = 1;
    /**
     * Channel from CompletedOrderListRequest back to the list: what 1024 carries a parsed page,
     * and what 1025 asks for page 1 to be loaded again.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new CompletedOrderListHandler(this);

    /**
     * Assigned only inside onOrderAction and cleared right after show, so it is null between
     * calls.
     */
    private ConfirmDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_all, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first: initAdapter sets the adapter on listView, and bindListeners
        // needs both listView and adapter.
        initViews(view);
        initAdapter();
        bindListeners();
    }

    private void initViews(View view) {
        refreshView = (PullToRefreshListView) view.findViewById(R.id.pullToRefresh);
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = refreshView.getRefreshableView();
        loadingView = (FrameLayout) view.findViewById(R.id.fl_loading);
        emptyView = (FrameLayout) view.findViewById(R.id.fl_nothing);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page 1 is reloaded on every resume, so coming back from OrderDetailActivity shows fresh
        // data; loadPage("1") also resets pageNumber.
        loadPage("1");
    }

    private void initAdapter() {
        adapter = new OrderListAdapter(itemList, getActivity(), R.layout.item_order_group_item);
        listView.setAdapter(adapter);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(this);
        refreshView.setOnRefreshListener(this);
        adapter.setActionListener(this);
    }

    /**
     * 构建分组数据
     */
    void buildItems(List<ReturnOrder> list) {
        // Appends to itemList without clearing it; only a successful page-1 response clears it.
        // Example: an order with 2 goods adds 4 maps in the order type 0, type 2, type 2, type 1.
        // Each map holds the order under "data", and the type-2 maps also hold their goods item
        // under "goods".
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("type", 0);
            item.put("data", list.get(i));
            itemList.add(item);

            // An order with no goods gets only its type 0 and type 1 rows.
            for (int k = 0; k < list.get(i).getOrderGoods().size(); k++) {
                Map<String, Object> item2 = new HashMap<String, Object>();
                item2.put("type", 2);
                item2.put("data", list.get(i));
                item2.put("goods", list.get(i).getOrderGoods().get(k));
                itemList.add(item2);
            }

            Map<String, Object> item1 = new HashMap<String, Object>();
            item1.put("type", 1);
            item1.put("data", list.get(i));
            itemList.add(item1);
        }
    }

    /**
     * 加载数据
     */
    void loadPage(String nowPage) {
        // Resetting here means the next pull-up after a page-1 load asks for page 2. Other pages
        // leave pageNumber as the caller set it.
        if ("1".equals(nowPage)) {
            pageNumber = 1;
        }
        // The overlay stays visible until the request's onSuccess or onError hides it.
        loadingView.setVisibility(View.VISIBLE);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", AppPrefs.getUser().getData().getToken());
        params.put("now_page", nowPage);
        // The page size is fixed at ten, and now_page is sent as the caller's string. The request
        // keeps that same string to decide whether to clear rows or roll back.
        params.put("page_number", "10");
        params.put("order_status", "4");
        // The request object is not kept; the outcome comes back through its onSuccess or onError,
        // which write to this fragment's fields and handler.
        new CompletedOrderListRequest(this, params, "user/orderlist", nowPage);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is shifted down by one before indexing itemList, so list position 1 maps to
        // itemList[0]. Header, goods and footer rows all open the same order, because each map
        // holds it under "data".
        ReturnOrder order = (ReturnOrder) itemList.get(position - 1).get("data");
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        intent.putExtra("order_id", order.getOrderId());
        intent.putExtra("order_status", order.getStatus());
        startActivity(intent);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always restarts at page 1. itemList is cleared only when the page-1 reply
        // succeeds, so the old rows stay on screen if it fails.
        loadPage("1");
        pageNumber = 1;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Example: after pages 1 and 2 have loaded, pageNumber is 2. Pull-up makes it 3 and
        // requests "3". If that fails, the request sees "3" equals pageNumber and steps it back to
        // 2.
        pageNumber++;
        loadPage(pageNumber + "");
    }

    @Override
    public void onOrderAction(String orderId, String operationType, String title) {
        // dialog is always null here because it is cleared after show. So every action builds a
        // new dialog bound to this orderId and operationType instead of reusing one with older
        // values.
        if (dialog == null) {
            // The width is fixed at 260dp converted to pixels. Confirm goes to
            // CompletedOrderOperationConfirmListener and cancel to CompletedDialogDismissListener.
            dialog = (ConfirmDialog) new ConfirmDialog.ConfirmDialogBuilder(getActivity()).setText(title)
                    .setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(260.0F), ViewGroup.LayoutParams.MATCH_PARENT))
                    .setClickListener(new CompletedOrderOperationConfirmListener(this, orderId, operationType))
                    .setConfirmListener(new CompletedDialogDismissListener(this)).build();
        }
        dialog.show();
        // The shown dialog is left to its listeners, which dismiss it on confirm reply or cancel.
        dialog = null;
    }

}
