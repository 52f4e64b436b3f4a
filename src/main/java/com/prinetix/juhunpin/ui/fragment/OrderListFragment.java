/*
 * Lists orders fetched from "user/orderlist" with order_status "1" in a pull-to-refresh view, ten
 * per page. loadPage starts an OrderListRequest, which parses the reply, clears itemList for page
 * 1 and posts message 1024 to handler. OrderListHandler then appends rows through buildItems and
 * refreshes the adapter. Each order becomes a header row, one row per goods item and a footer row.
 * Taps open OrderDetailActivity. Adapter actions go through a confirm dialog whose successful
 * operation posts 1025 to reload page 1.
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

/**
 * 订单列表
 */
public class OrderListFragment extends BaseFragment implements AdapterView.OnItemClickListener, OrderListAdapter.OnOrderActionListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    OrderListAdapter adapter;
    PullToRefreshListView refreshView;
    private ListView listView;
    FrameLayout loadingView;
    boolean networkAvailable;
    FrameLayout emptyView;
    //分组数据
    List<Map<String, Object>> itemList = new ArrayList<Map<String, Object>>();
    BaseResponse<PageResult2<List<ReturnOrder>>> response;
    /**
     * Only the latest page. The request clears it before the handler's addAll, so earlier pages
     * are never rebuilt twice.
     */
    List<ReturnOrder> orders = new ArrayList<ReturnOrder>();
    /**
     * loadPage here never touches the counter, so onResume and pull-down set it to 1 themselves.
     * Pull-up increments it, and a failed later page steps it back.
     */
    int pageNumber = 1;

    /**
     * Set only within onOrderAction and nulled right after show.
     */
    private ConfirmDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_all, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initAdapter needs listView from initViews, and bindListeners needs
        // both listView and adapter.
        initViews(view);
        initAdapter();
        bindListeners();
    }

    /**
     * 加载数据
     */
    void loadPage(String nowPage) {
        // Stays visible until the request's onSuccess or onError hides it.
        loadingView.setVisibility(View.VISIBLE);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", AppPrefs.getUser().getData().getToken());
        params.put("now_page", nowPage);
        // The page size is fixed at ten. nowPage is sent as given and also passed to the request,
        // which uses it for clearing and rollback.
        params.put("page_number", "10");
        params.put("order_status", "1");
        // Not stored; the outcome comes back through the request's onSuccess or onError.
        new OrderListRequest(this, params, "user/orderlist", nowPage);
    }

    /**
     * 请求页面的监听
     */
    Handler handler = new OrderListHandler(this);

    /**
     * 构建分组数据
     */
    void buildItems(List<ReturnOrder> list) {
        // Appends only; itemList is cleared by a successful page-1 reply. Example: one order with
        // 3 goods adds 5 maps: type 0, three type 2 rows each carrying its goods item under
        // "goods", then type 1. All five hold the order under "data".
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("type", 0);
            item.put("data", list.get(i));
            itemList.add(item);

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

    private void initViews(View view) {
        refreshView = (PullToRefreshListView) view.findViewById(R.id.pullToRefresh);
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = refreshView.getRefreshableView();
        loadingView = (FrameLayout) view.findViewById(R.id.fl_loading);
        emptyView = (FrameLayout) view.findViewById(R.id.fl_nothing);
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


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Offset by one, so list position 1 reads itemList[0]. Every row of an order carries it
        // under "data", so any of its rows opens the same order.
        ReturnOrder order = (ReturnOrder) itemList.get(position - 1).get("data");
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        intent.putExtra("order_id", order.getOrderId());
        intent.putExtra("order_status", order.getStatus());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on each resume, e.g. after returning from OrderDetailActivity, and resets
        // the counter here because loadPage does not.
        loadPage("1");
        pageNumber = 1;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Old rows stay until the page-1 reply succeeds and clears itemList, so a failed refresh
        // leaves the list as it was.
        loadPage("1");
        pageNumber = 1;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Example: with pageNumber 1, pull-up makes it 2 and requests "2". If that request fails
        // while pageNumber is still 2, the request steps it back to 1 so the next pull-up asks for
        // "2" again.
        pageNumber++;
        loadPage(pageNumber + "");

    }

    @Override
    public void onOrderAction(String orderId, String operationType, String title) {
        // Always true, since dialog is nulled after show. Each action builds a fresh dialog tied
        // to the current orderId and operationType.
        if (dialog == null) {
            // A 260dp-wide dialog: confirm goes to OrderOperationConfirmListener, cancel to
            // DialogDismissListener2.
            dialog = (ConfirmDialog) new ConfirmDialog.ConfirmDialogBuilder(getActivity()).setText(title).
                    setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(260.0F), ViewGroup.LayoutParams.MATCH_PARENT))
                    .setClickListener(new OrderOperationConfirmListener(this, orderId, operationType))
                    .setConfirmListener(new DialogDismissListener2(this)).build();
        }
        dialog.show();
        // The dialog on screen is left to its listeners, which dismiss it.
        dialog = null;
    }

}
