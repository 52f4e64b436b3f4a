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

/**
 * Lists orders fetched with order_status "2", with the same layout, paging and row scheme as
 * OrderAllFragment. There is no action dialog, and tapping a row opens ReturnDetailActivity by
 * ret_id.
 */
public class ReturnFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    PullToRefreshListView refreshList;
    FrameLayout loadingView;
    FrameLayout emptyView;

    OrderListAdapter adapter;
    List<Map<String, Object>> items = new ArrayList<>();
    List<ReturnOrder> orders = new ArrayList<>();
    private int page = 1;
    Handler messageHandler = new ReturnListHandler(this);
    BaseResponse<PageResult2<List<ReturnOrder>>> response;
    /**
     * adapter stays null, and the list has none, until ReturnListHandler builds it from the first
     * response.
     */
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
        // Every resume reloads page 1, which replaces the existing rows.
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
        listView.setOnItemClickListener(this);
        refreshList.setOnRefreshListener(this);
    }

    // 每个订单展开为：头部(type 0)、各商品(type 2)、底部(type 1)
    void fillItems(List<ReturnOrder> paramList) {
        // Same expansion as OrderAllFragment: goods count plus 2 rows per order, appended to
        // items.
        for (int i = 0; i < paramList.size(); ++i) {
            Map<String, Object> localMap1 = new HashMap<>();
            localMap1.put("type", 0);
            localMap1.put("data", paramList.get(i));
            items.add(localMap1);
            for (int k = 0; k < paramList.get(i).getOrderGoods().size(); ++k) {
                Map<String, Object> localMap3 = new HashMap<>();
                localMap3.put("type", 2);
                localMap3.put("data", paramList.get(i));
                localMap3.put("goods", paramList.get(i).getOrderGoods().get(k));
                items.add(localMap3);
            }
            Map<String, Object> localMap2 = new HashMap<>();
            localMap2.put("type", 1);
            localMap2.put("data", paramList.get(i));
            items.add(localMap2);
        }
    }

    private void loadOrders(String paramString1) {
        loadingView.setVisibility(View.VISIBLE);
        Map<String, String> localHashMap = new HashMap<>();
        localHashMap.put("token", AppPrefs.getUser().getData().getToken());
        localHashMap.put("now_page", paramString1);
        localHashMap.put("page_number", "10");
        localHashMap.put("order_status", "2");
        // The page string goes with the callback; "1" clears the existing rows.
        new ReturnListCallback(this, localHashMap, "user/orderlist", paramString1);
    }


    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // Positions run one above items indices; any row of an order resolves to that order.
        ReturnOrder localReturnOrder = (ReturnOrder) this.items.get(paramInt - 1).get("data");
        Intent localIntent = new Intent(getActivity(), ReturnDetailActivity.class);
        localIntent.putExtra("ret_id", localReturnOrder.getRetId());
        startActivity(localIntent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadOrders("1");
        // The reset comes after the request, which already received "1" directly.
        this.page = 1;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Incremented first, so the first pull-up asks for page "2".
        ++this.page;
        loadOrders(new StringBuilder(String.valueOf(this.page)).toString());
    }

}
