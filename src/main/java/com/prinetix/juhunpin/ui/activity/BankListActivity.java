/*
 * Lists the user's bank cards and returns the tapped one to the calling screen. initViews binds
 * the pull-to-refresh list with pulling turned off and attaches an adapter over banks. onResume
 * shows the loading overlay and requests user/bank each time the screen comes to the front. A tap
 * packs the matching Bank under "bank_bean" into a RESULT_OK intent and finishes.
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

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.model.Bank;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.ui.adapter.BankListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择银行卡
 */
public class BankListActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {
  private ListView listView;
  PullToRefreshListView pullListView;
  FrameLayout loadingLayout;
  /**
   * This same list object is handed to BankListAdapter in initAdapter and indexed in onItemClick.
   */
  ArrayList<Bank> banks = new ArrayList<Bank>();
  BankListAdapter adapter;
  BaseResponse<List<Bank>> response;

  @Override
  public int getLayoutId() {
    return R.layout.activity_choice_address;
  }
  
  @Override
  public int getTitleBarLayout() {
    return R.layout.title_bar_defult;
  }
  
  @Override
  public void initViews(Bundle savedInstanceState) {
    super.setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
    super.setTitleBar(R.drawable.arrow_left, "", "选择银行卡");
    super.setClickListeners(new BankListBackListener(this), new BankListEmptyListener(this));
    
    bindViews(savedInstanceState);
    initAdapter();
    bindListeners();
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    // Reloads on every resume, including return from another screen, not just on first creation.
    loadBankList();
  }
  
  private void bindViews(Bundle savedInstanceState) {
    pullListView = (PullToRefreshListView)this.findViewById(R.id.adrs_pull_listview);
    // DISABLED turns off both pull gestures, so the view behaves as a plain list.
    pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
    listView = pullListView.getRefreshableView();
    loadingLayout = (FrameLayout) findViewById(R.id.fl_loading);
  }
  
  private void initAdapter() {
    adapter = new BankListAdapter(this, banks);
    listView.setAdapter(adapter);
  }
  
  private void bindListeners() {
    pullListView.setOnItemClickListener(this);
  }
  
  private void loadBankList() {
    loadingLayout.setVisibility(View.VISIBLE);
    Map<String, Object> params = new HashMap<String, Object>();
    new BankListRequest(this, params, "user/bank");
  }
  
  /**
   * Created with this activity at construction, before any request is started.
   */
  Handler handler = new BankListHandler(this);

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // 返回选中的银行卡
    Intent data = new Intent();
    Bundle bundle = new Bundle();
    // The position from the pull-to-refresh list counts its leading header row, so one is
    // subtracted: position 1 maps to banks.get(0).
    bundle.putSerializable("bank_bean", banks.get(position - 1));
    data.putExtras(bundle);
    setResult(Activity.RESULT_OK, data);
    finish();
  }
  
}
