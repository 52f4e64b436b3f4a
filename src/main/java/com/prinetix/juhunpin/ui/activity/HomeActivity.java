/*
 * Hosts the main screen's four tabs in a RadioGroup; picking a tab creates its fragment on first
 * use, hides the current fragment and adds or shows the new one in R.id.container, then logs an
 * Analytics event. The "my" tab needs a stored user, and otherwise it opens EntryActivity. Back
 * exits the app only when ExitUtils.shouldExit agrees, and destroying the activity clears the
 * image loader's caches.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.analytics.sdk.Analytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseNoStatusBarFragmentActivity;
import com.prinetix.juhunpin.model.DataResponse;
import com.prinetix.juhunpin.ui.fragment.FavorTabsFragment;
import com.prinetix.juhunpin.ui.fragment.GoodsCategoryFragment;
import com.prinetix.juhunpin.ui.fragment.HomeTabFragment;
import com.prinetix.juhunpin.ui.fragment.MyFragment;
import com.prinetix.juhunpin.utils.ExitUtils;

public class HomeActivity extends BaseNoStatusBarFragmentActivity implements RadioGroup.OnCheckedChangeListener {

	private RadioGroup radioGroup;
	private RadioButton msgButton;
	private RadioButton myButton;
	private RadioButton homeButton;
	private RadioButton jobfairButton;
	private HomeTabFragment homeFragment;
	private FavorTabsFragment jobfairFragment;
	private GoodsCategoryFragment msgFragment;
	private MyFragment myFragment;
	/**
	 * The fragment shown now; switchFragment compares against it and updates it.
	 */
	private Fragment currentFragment;

	@Override
	public int getLayoutId() {
		return R.layout.activity_home;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTabs(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onResume(this);
		// homeFragment is always set in initTabs, so it needs no null check, unlike the tabs that
		// may not have been opened yet.
		if (homeFragment.isVisible()) {
			homeButton.setChecked(true);
		} else if (jobfairFragment != null && jobfairFragment.isVisible()) {
			jobfairButton.setChecked(true);
		} else if (msgFragment != null && msgFragment.isVisible()) {
			msgButton.setChecked(true);
		}
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Analytics.onPause(this);
	}

	// Instance state is deliberately not saved.
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * initialize TAB
	 * 
	 * @param savedInstanceState
	 */
	private void initTabs(Bundle savedInstanceState) {
		radioGroup = (RadioGroup) findViewById(R.id.et_tab_menu);
		jobfairButton = (RadioButton) findViewById(R.id.et_menu_jobfair);
		msgButton = (RadioButton) findViewById(R.id.et_menu_msg);
		myButton = (RadioButton) findViewById(R.id.et_menu_my);
		homeButton = (RadioButton) findViewById(R.id.et_menu_home);
		radioGroup.setOnCheckedChangeListener(this);

		// add home fragment by default.
		homeFragment = new HomeTabFragment();
		// replace clears whatever the container held, so home is the only fragment present at
		// start.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, homeFragment).commit();
		currentFragment = homeFragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		DataResponse data = AppPrefs.getUser();
		switch (checkedId) {
		case R.id.et_menu_home:
			if (homeFragment == null) {
				homeFragment = new HomeTabFragment();
			}
			switchFragment(currentFragment, homeFragment);
			Analytics.onEvent(this, "001");
			break;
		case R.id.et_menu_jobfair:
			if (jobfairFragment == null) {
				jobfairFragment = new FavorTabsFragment();
			}
			switchFragment(currentFragment, jobfairFragment);
			Analytics.onEvent(this, "002");
			break;
		case R.id.et_menu_msg:
			if (msgFragment == null) {
				msgFragment = new GoodsCategoryFragment();
			}
			switchFragment(currentFragment, msgFragment);
			Analytics.onEvent(this, "003"); 
			break;
		case R.id.et_menu_my:
			if (data != null) {
				if (myFragment == null) {
					 myFragment = new MyFragment();
				}
				switchFragment(currentFragment, myFragment);
				Analytics.onEvent(this, "004");
			} else {
				// Unchecks the "my" button so it does not stay selected while EntryActivity opens;
				// currentFragment is left unchanged.
				myButton.setChecked(false);
				startActivity(new Intent(this, EntryActivity.class));
			}
			break;
		}
	}

	/**
	 * Switch fragment
	 * 
	 * @param from
	 * @param to
	 */
	public void switchFragment(Fragment from, Fragment to) {
		// Picking the tab already shown does nothing, so no transaction is committed.
		if (currentFragment != to) {
			currentFragment = to;
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			// The first visit adds the fragment and later visits only show it, so each tab keeps
			// its fragment and state across switches.
			if (!to.isAdded()) {
				fragmentTransaction.hide(from).add(R.id.container, to).commit();
			} else {
				fragmentTransaction.hide(from).show(to).commit();
			}
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back is always consumed, but the app exits only when ExitUtils.shouldExit returns
			// true for this activity.
			if (ExitUtils.shouldExit(this)) {
				JHPApp.getInstance().exitApp(null);
			}
			result = true;
			break;
		default:
			result = super.onKeyUp(keyCode, event);
		}
		return result;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (radioGroup != null){
			// clearCheck reports the id -1 to onCheckedChanged, which matches no case, so no
			// fragment switch or event happens during teardown.
			radioGroup.clearCheck();
		}
		ImageLoader.getInstance().clearMemoryCache();
		// Clears the disk cache as well as memory and stops the loader, so cached images must be
		// downloaded again on the next launch.
		ImageLoader.getInstance().clearDiskCache();
		ImageLoader.getInstance().stop();
	}
}
