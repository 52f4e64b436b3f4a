/*
 * Lists the user's saved addresses in a pull-to-refresh list, and either returns a tapped address
 * to the caller or opens it for editing. The "which_page" extra picks the mode: when present, the
 * tapped address goes back as a result under "address_bean" and the screen finishes; otherwise
 * AddAddressActivity opens with it. Page 1 is requested on every onResume and on each pull-down
 * through a request object given this activity, the parameters and the page. The addresses list is
 * the same instance the adapter displays.
 */
package com.prinetix.juhunpin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.jalmeza.nbdialog.ConfirmDialog;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.model.Address;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.ui.adapter.AddressAdapter;
import com.prinetix.juhunpin.utils.DensityUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 地址列表页
 */
public class ChoiceAdrsActivity extends BaseTitleBarActivity implements
        AdapterView.OnItemClickListener, AddressAdapter.OnSetDefaultListener, AddressAdapter.OnDeleteAddressListener,
        PullToRefreshBase.OnRefreshListener2<ListView>{
    private ListView listView;
    PullToRefreshListView refreshListView;
    AddressAdapter adapter;
    /**
     * Shared with the adapter in setupAdapter, so changes to this list are what the list view
     * shows once the adapter is notified.
     */
    ArrayList<Address> addresses = new ArrayList<Address>();
    BaseResponse<PageResult2<List<Address>>> addressLoader;
    /**
     * Created with a reference to this activity.
     */
    Handler handler = new ChoiceAdrsHandler(this);
    private String fromPage;
    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_address;
    }

    @Override
    public int getTitleBarLayout() {
        return R.layout.title_bar_defult;
    }

    @Override
    public void initViews(Bundle arg) {

        // Back arrow on the left and the "新增" text on the right; the two listeners below handle
        // them in that order.
        this.setTitleBarVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        this.setTitleBar(R.drawable.arrow_left, "新增", "选择收货地址");
        this.setClickListeners(new ChoiceAdrsBackClickListener(this), new ChoiceAdrsAddClickListener(this));
        // Null when the launching intent has no such extra, which puts item taps into edit mode.
        fromPage = getIntent().getStringExtra("which_page");
        findViews(arg);
        setupAdapter();
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading page 1 on every resume also refreshes the list after returning from the add or
        // edit screen.
        loadAddresses("1");
    }

    /**
     * 初始化控件
     *
     * @param arg
     */
    private void findViews(Bundle arg) {
        refreshListView = (PullToRefreshListView) this.findViewById(R.id.adrs_pull_listview);
        // 设置刷新模式
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // 获取下拉刷新View
        listView = refreshListView.getRefreshableView();
        // Must be found here, because onResume, which runs after initViews, calls loadAddresses
        // and uses this view at once.
        loadingLayout = (FrameLayout) findViewById(R.id.fl_loading);
    }

    /**
     * 设置Adapter
     */
    private void setupAdapter() {
        adapter = new AddressAdapter(this,addresses);
        listView.setAdapter(adapter);
    }

    private void setListeners() {
        refreshListView.setOnRefreshListener(this);
        refreshListView.setOnItemClickListener(this);
        adapter.setDefaultListener(this);
        adapter.setDeleteListener(this);
    }
    boolean hasMore;
    FrameLayout loadingLayout;
    /**
     * 加载地址列表
     */
    void loadAddresses(String page) {
        loadingLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<String, String>();
        // Needs a stored user; no check is made here.
        params.put("token", AppPrefs.getUser().getData().getToken());
        params.put("now_page", page);
        params.put("page_number", "10");
        new ChoiceAdrsListRequest(this, params, "address/list",page);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadAddresses("1");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The pull-to-refresh list puts its refresh header at position 0, so addresses start at
        // position 1: a tap on the first address gives position 1 and index 0.
        if(fromPage != null){
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("address_bean", addresses.get(position -1));
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }else{
            Intent modify = new Intent(ChoiceAdrsActivity.this,AddAddressActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("address_bean", addresses.get(position -1));
            modify.putExtras(bundle);
            startActivity(modify);
        }
    }
    private ConfirmDialog deleteDialog;
    @Override
    public void onDelete(int position) {
        // The field is cleared after show, so each delete builds a new dialog whose confirm
        // listener carries this call's position.
        if(deleteDialog == null) {
            deleteDialog = (ConfirmDialog) new ConfirmDialog.ConfirmDialogBuilder(ChoiceAdrsActivity.this)
                    .setText("确认删除地址？")
                    .setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dp2px(260.0F), FrameLayout.LayoutParams.MATCH_PARENT)).setClickListener(new ChoiceAdrsDeleteDialogListener(this, position)).setConfirmListener(new ChoiceAdrsCancelDialogListener(this)).build();
        }
        deleteDialog.show();
        deleteDialog = null;
    }

    @Override
    public void onSetDefault(int position) {
        // The position comes from the adapter callback and is used as an index unchanged, unlike
        // in onItemClick; this opens the edit screen with the address.
        Intent modify = new Intent(ChoiceAdrsActivity.this,AddAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("address_bean", addresses.get(position));
        modify.putExtras(bundle);
        startActivity(modify);
    }
}
