/*
 * Lists the user's bank cards from "user/banklist" and, when opened to pick one, returns the
 * tapped card. initViews records the screen size and the "which_page" extra, then wires a
 * BankCardAdapter over bankItems. onResume requests the list every time the activity comes to the
 * front. When which_page is non-null, tapping a card returns it with RESULT_OK and finishes;
 * otherwise item taps do nothing. The add-bank row opens AddBankActivity.
 */
package com.prinetix.juhunpin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.model.BankCard;
import com.prinetix.juhunpin.model.DataResponse;
import com.prinetix.juhunpin.ui.adapter.BankCardAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的银行卡界面
 *
 */
public class MyBankActivity extends BaseTitleBarActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private int screenHeight, screenWidth;
	/**
	 * Only whether this is null matters here: any value, even an empty one, puts item taps into
	 * pick-and-return mode.
	 */
	private String whichPage;
	
	private RelativeLayout addBankLayout;
	private ListView bankListView;
	FrameLayout loadingLayout;
	
	List<BankCard> fetchedBanks;
	/**
	 * bankItems backs the adapter, and onItemClick reads the tapped card from it by position.
	 */
	ArrayList<BankCard> bankItems = new ArrayList<BankCard>();
	BankCardAdapter adapter;
	
	Handler handler = new MyBankHandler(this);
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_my_bank;
	}
	
	@Override
	public int getTitleBarLayout() {
		return R.layout.title_bar_defult;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
		setTitleBar(R.drawable.arrow_left, "", "我的银行卡");
		
		setClickListeners(new MyBankCloseListener(this), new MyBankAddAddressClickListener(this));
		
		// 获取屏幕的高度和宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;

		// 获取选择银价卡从哪一个界面跳转过来
		whichPage = getIntent().getStringExtra("which_page");

		
		findViews(savedInstanceState);
		initAdapter();
		setListeners();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Loading in onResume instead of initViews fetches the list on first show and again on
		// each return to the foreground, for example after AddBankActivity closes.
		requestBankList();
	}

	private void findViews(Bundle savedInstanceState) {

		bankListView = (ListView) findViewById(R.id.bank_list);
		addBankLayout = (RelativeLayout) findViewById(R.id.rl_add_bank);
		
		loadingLayout = (FrameLayout)findViewById(R.id.fl_loading);
	}
	
	/**
	 * 设置适配器
	 */
	private void initAdapter() {
		adapter = new BankCardAdapter(this, bankItems);
		bankListView.setAdapter(adapter);
		
	}

	private void setListeners() {
		
		bankListView.setOnItemClickListener(this);
		addBankLayout.setOnClickListener(this);
	}
	
	final void requestBankList(){
		// The loading overlay is shown before each request, and this method does not hide it.
		loadingLayout.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<String, String>();
		DataResponse sessionBean = AppPrefs.getUser();
		// The token comes from the stored user without a check, so a stored user with data is
		// needed on every resume.
		params.put("token", sessionBean.getData().getToken());
		new MyBankRequest(this, params, "user/banklist");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With no which_page extra, a tap does nothing and the activity stays open.
		if (whichPage != null) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The card is returned as a Serializable under "bank_bean". position maps straight to
			// bankItems because the list has no header views.
			bundle.putSerializable("bank_bean", bankItems.get(position));
			intent.putExtras(bundle);
			setResult(Activity.RESULT_OK, intent);// RESULT_OK是返回状态码，显示是否操作成功
			finish();
		}
	}

	/**
	 * 界面元素的点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_add_bank:
			// 添加银行卡
			startActivity(new Intent(this, AddBankActivity.class));
			break;
		default:
			break;
		}
	}
}
