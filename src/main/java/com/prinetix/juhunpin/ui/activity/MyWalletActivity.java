/*
 * The wallet screen shows money balances and coin totals. It has buttons for the balance detail,
 * coin detail, withdrawal, and going back to buying. Every onResume sends two requests,
 * user/account for the balance and qixicoin/list for the coins. Each request receives the activity
 * and its parameters. Only the balance request shows the loading overlay. Withdrawal depends on
 * balanceData and passes its available money on to WithdrawActivity.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.model.AccountInfo;
import com.prinetix.juhunpin.model.CoinRecord;
import com.prinetix.juhunpin.model.PageResult;
import com.prinetix.juhunpin.model.PageResult2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***************************
 * 我的钱包（我的七夕币，提现）
 */
public class MyWalletActivity extends BaseTitleBarActivity implements
		View.OnClickListener {

	TextView useMoneyView;
	TextView allMoneyView;
	TextView withdrawMoneyView;
	TextView useCoinView;
	TextView allCoinView;
	TextView frozenCoinView;
	FrameLayout loadingLayout;

	private Button getMoneyButton;
	private Button balanceDetailButton;
	private Button coinDetailButton;
	private Button buyButton;

	/**
	 * Not assigned in this class. onClick reads it when bt_get_money is pressed and ignores the
	 * press while it is still null.
	 */
	AccountInfo<PageResult2<List<CoinRecord>>> balanceData;
	/**
	 * Not assigned in this class.
	 */
	PageResult<List<CoinRecord>> coinCallback;

	Handler handler = new MyWalletHandler(this);

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_wallet;
	}

	@Override
	public int getTitleBarLayout() {
		return R.layout.title_bar_defult;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
		setTitleBar(R.drawable.arrow_left, "", "我的钱包");
		setClickListeners(new MyWalletBackListener(this),
				new MyWalletEmptyClickListener(this));
		findViews(savedInstanceState);
		initData();
		setListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here, not in initViews, refreshes the figures each time the screen comes back
		// to the front, for example after returning from WithdrawActivity.
		loadBalance();
		loadCoins();
	}

	private void findViews(Bundle savedInstanceState) {
		balanceDetailButton = (Button) findViewById(R.id.bt_balance_detail);
		coinDetailButton = (Button) findViewById(R.id.bt_coin_detail);

		loadingLayout = (FrameLayout) findViewById(R.id.fl_loading);

		useMoneyView = (TextView) findViewById(R.id.tv_use_money);
		allMoneyView = (TextView) findViewById(R.id.tv_all_money);
		withdrawMoneyView = (TextView) findViewById(R.id.tv_ti_money);
		useCoinView = (TextView) findViewById(R.id.tv_use_coin);
		allCoinView = (TextView) findViewById(R.id.tv_all_coin);
		frozenCoinView = (TextView) findViewById(R.id.tv_ff_coin);
		getMoneyButton = (Button) findViewById(R.id.bt_get_money);
		buyButton = (Button) findViewById(R.id.bt_go_buy);
	}

	private void initData() {

	}

	private void setListeners() {
		balanceDetailButton.setOnClickListener(this);
		coinDetailButton.setOnClickListener(this);
		getMoneyButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_balance_detail:
			Intent intent = new Intent(MyWalletActivity.this,
					MyAccountActivity.class);
			startActivity(intent);
			break;
		case R.id.bt_get_money:
			// A press is ignored while balanceData is null.
			if (balanceData == null) {
				break;
			}
			Intent intent2 = new Intent(MyWalletActivity.this,
					WithdrawActivity.class);
			// The available amount is passed to WithdrawActivity as the "can_use" extra.
			intent2.putExtra("can_use", balanceData.getAvailableMoney());
			startActivity(intent2);
			break;
		case R.id.bt_coin_detail:
			Intent intent3 = new Intent(MyWalletActivity.this,
					MyQixiCoinActivity.class);
			startActivity(intent3);
			break;
		case R.id.bt_go_buy:
			// Returns RESULT_OK with an empty intent and closes. Only a caller that started this
			// screen for a result receives it.
			setResult(RESULT_OK, new Intent());
			finish();
			break;
		}
	}

	private void loadBalance() {
		// The overlay is shown here only. loadCoins sends its request without touching it.
		loadingLayout.setVisibility(View.VISIBLE);

		Map<String, String> params = new HashMap<String, String>();
		params.put("token", AppPrefs.getUser().getData().getToken());
		// Asks for page 1 with one record per page.
		params.put("now_page", "1");
		params.put("page_number", "1");
		new MyWalletBalanceRequest(this, params, "user/account");
	}

	private void loadCoins() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", AppPrefs.getUser().getData().getToken());
		params.put("now_page", "1");
		params.put("page_number", "1");
		// Goes to the same qixicoin/list path as MyQixiCoinActivity, but with a page size of 1.
		new MyWalletCoinRequest(this, params, "qixicoin/list");
	}
}
