/*
 * Shows a four-page intro pager with a circle indicator, where each page is a GuidePageFragment
 * told its index through the "page" argument. The back key quits the whole app through JHPApp
 * instead of returning to an earlier screen.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseFragmentActivity;
import com.prinetix.juhunpin.ui.fragment.GuidePageFragment;
import com.viewpagerindicator.CirclePageIndicator;

public class GuideActivity extends BaseFragmentActivity {

	private ViewPager viewPager;// pager  
	private CirclePageIndicator indicator;// 指示元素
	private GuidePagerAdapter pagerAdapter;  

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);
		indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);
	}
	
	class GuidePagerAdapter extends FragmentPagerAdapter{

		public GuidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each position gets a new fragment whose "page" argument is that position, from 0 to
			// 3.
			Fragment fragment = new GuidePageFragment();
			Bundle data = new Bundle();
			data.putInt("page", position);
			fragment.setArguments(data);
			return fragment;
		}

		@Override
		public int getCount() {
			// Fixed at four pages, so getItem is only asked for positions 0 to 3.
			return 4;
		}
		@Override
		public CharSequence getPageTitle(int position) {
			return null;
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back is consumed on key-up and exits the app, so the guide never hands back to a
			// previous activity.
			JHPApp.getInstance().exitApp(null);
			result = true;
			break;
		default:
			result = super.onKeyUp(keyCode, event);
			break;
		}
		return result;
	}
}
