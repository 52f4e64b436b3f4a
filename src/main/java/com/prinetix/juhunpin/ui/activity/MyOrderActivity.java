/*
 * Shows the user's orders in five tabs, each backed by its own fragment placed in R.id.container.
 * initViews reads "order_status" from the launching intent, defaulting to 0. On a fresh start,
 * findViews creates the fragment for that status, puts it in the container and checks its tab.
 * Later tab taps reach onCheckedChanged, which creates that tab's fragment on first use and passes
 * it to switchFragment. switchFragment hides the visible fragment and adds or shows the new one,
 * so a fragment that was shown before is reused rather than rebuilt. currentFragment is the shared
 * record of which fragment is visible.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.ui.fragment.CompletedOrderListFragment;
import com.prinetix.juhunpin.ui.fragment.OrderAllFragment;
import com.prinetix.juhunpin.ui.fragment.OrderAllFragment2;
import com.prinetix.juhunpin.ui.fragment.OrderListFragment;
import com.prinetix.juhunpin.ui.fragment.ReturnFragment;

/********************
 * 我的订单(全部,待付款.待发货，待收货，待评论)
 */
public class MyOrderActivity extends BaseTitleBarActivity implements
		RadioGroup.OnCheckedChangeListener {

	/**
	 * Tab index taken from the intent, 0 to 4. A value outside that range matches no case in
	 * findViews, so nothing is placed and currentFragment stays null.
	 */
	private int orderStatus;

	private RadioGroup tabGroup;

	/**
	 * The fragment now visible in the container, or null before any has been placed.
	 * switchFragment compares its target against this field and uses it as the fragment to hide.
	 */
	private Fragment currentFragment;

	private RadioButton allButton;
	private RadioButton unpaidButton;
	private RadioButton undeliveredButton;
	private RadioButton unreceivedButton;
	private RadioButton unreviewedButton;

	/**
	 * Each tab's fragment is created on first use and kept for the activity's lifetime, so
	 * returning to a tab shows the same instance again.
	 */
	private OrderAllFragment allOrderFragment;
	private OrderListFragment unpaidFragment;
	private ReturnFragment undeliveredFragment;
	private OrderAllFragment2 unreceivedFragment;
	private CompletedOrderListFragment unreviewedFragment;

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_order;
	}

	@Override
	public int getTitleBarLayout() {
		return R.layout.title_bar_defult;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {

		setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
		setTitleBar(R.drawable.arrow_left, "", "我的订单");
		setClickListeners(new MyOrderBackListener(this),
				new MyOrderEmptyClickListener(this));

		Intent intent = getIntent();
		orderStatus = intent.getIntExtra("order_status", 0);
		findViews(savedInstanceState);
	}

	private void findViews(Bundle savedInstanceState) {
		tabGroup = (RadioGroup) findViewById(R.id.rg_tab_order);
		allButton = (RadioButton) findViewById(R.id.rb_my_order_all);
		unpaidButton = (RadioButton) findViewById(R.id.rb_my_order_daifukuan);
		undeliveredButton = (RadioButton) findViewById(R.id.rb_my_order_daifahuo);
		unreviewedButton = (RadioButton) findViewById(R.id.rb_my_order_daipingjia);
		unreceivedButton = (RadioButton) findViewById(R.id.rb_my_order_daishouhuo);
		// The listener is registered before the setChecked calls below, so each of those calls
		// also triggers onCheckedChanged.
		tabGroup.setOnCheckedChangeListener(this);
		// After recreation the fragment fields stay null and currentFragment is null, so the first
		// tab tap reaches switchFragment with a null from and replaces whatever the container
		// holds.
		if (savedInstanceState == null) {
			switch (orderStatus) {
			case 0:
				allOrderFragment = new OrderAllFragment();
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.container, allOrderFragment).commit();
				currentFragment = allOrderFragment;

				break;
			case 1:
				unpaidFragment = new OrderListFragment();
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.container, unpaidFragment).commit();
				// currentFragment is assigned before setChecked, so the onCheckedChanged it
				// triggers finds this fragment already current and switchFragment returns without
				// a second transaction. Cases 2 to 4 rely on the same order.
				currentFragment = unpaidFragment;
				unpaidButton.setChecked(true);
				break;
			case 2:
				undeliveredFragment = new ReturnFragment();
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.container, undeliveredFragment).commit();
				currentFragment = undeliveredFragment;
				undeliveredButton.setChecked(true);
				break;
			case 3:
				unreceivedFragment = new OrderAllFragment2();
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.container, unreceivedFragment).commit();
				currentFragment = unreceivedFragment;
				unreceivedButton.setChecked(true);
				break;
			case 4:
				unreviewedFragment = new CompletedOrderListFragment();
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.container, unreviewedFragment).commit();
				currentFragment = unreviewedFragment;
				unreviewedButton.setChecked(true);
				break;
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each case lazily creates the fragment for the checked button and hands it over. Ids not
		// listed here, including -1, do nothing.
		switch (checkedId) {
		case R.id.rb_my_order_all:
			if (allOrderFragment == null) {
				allOrderFragment = new OrderAllFragment();
			}
			switchFragment(currentFragment, allOrderFragment);
			break;
		case R.id.rb_my_order_daifukuan:
			if (unpaidFragment == null) {
				unpaidFragment = new OrderListFragment();
			}
			switchFragment(currentFragment, unpaidFragment);
			break;
		case R.id.rb_my_order_daifahuo:
			if (undeliveredFragment == null) {
				undeliveredFragment = new ReturnFragment();
			}
			switchFragment(currentFragment, undeliveredFragment);
			break;
		case R.id.rb_my_order_daishouhuo:
			if (unreceivedFragment == null) {
				unreceivedFragment = new OrderAllFragment2();
			}
			switchFragment(currentFragment, unreceivedFragment);
			break;
		case R.id.rb_my_order_daipingjia:
			if (unreviewedFragment == null) {
				unreviewedFragment = new CompletedOrderListFragment();
			}
			switchFragment(currentFragment, unreviewedFragment);
			break;
		}
	}

	/**
	 * Does nothing when to is already current. isAdded decides whether to is placed in the
	 * container for the first time or one already added is used. When from is null, to replaces
	 * whatever the container holds.
	 */
	public void switchFragment(Fragment from, Fragment to) {
		if (currentFragment != to) {
			currentFragment = to;

			FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
			if (from == null) {
				beginTransaction.replace(R.id.container, to).commit();
			} else if (!to.isAdded()) {
				// Hiding the old fragment instead of removing it keeps it added, so a later switch
				// back takes the show branch below.
				beginTransaction.hide(from).add(R.id.container, to).commit();
			} else {
				beginTransaction.hide(from).show(to).commit();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// clearCheck reports a checked id of -1 to onCheckedChanged, which matches no case, so
		// teardown starts no fragment transaction.
		if (tabGroup != null) {
			tabGroup.clearCheck();
		}
	}
}
