/*
 * Home tab screen: it loads article categories, turns them into a tab strip over a ViewPager and,
 * for a stored user, fetches a chat token and keeps an unread badge. onViewCreated reads the
 * screen width, binds the views and starts the category request. When a user is stored, it also
 * requests the token and refreshes RongIM's cache with that user's id, nickname and picture.
 * HomeTabHandler fills categoryResult and titles from the category response and attaches the pager
 * adapter. Taps open search, retry the loads, or open the chat list or the entry screen.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.analytics.sdk.Analytics;
import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseFragment;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.CategoryItem;
import com.prinetix.juhunpin.model.LoginResult;
import com.prinetix.juhunpin.model.UserInfo2;
import com.prinetix.juhunpin.ui.activity.EntryActivity;
import com.prinetix.juhunpin.ui.activity.SearchActivity;
import com.viewpagerindicator.TabPageIndicator;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeTabFragment extends BaseFragment implements View.OnClickListener {
	
	private TextView searchText;
	ViewPager viewPager;
	private FrameLayout leftFrame;
	TextView cartCountText;
	/**
	 * onResume updates the unread badge only while this is true.
	 */
	boolean hasLoaded = false;
	FrameLayout loadingLayout;
	FrameLayout emptyLayout;
	/**
	 * Set by HomeTabHandler; the pager adapter reads category ids from it by position, so it must
	 * be set before any page is built.
	 */
	BaseResponse<List<CategoryItem>> categoryResult;
	BaseResponse<LoginResult> tokenResult;
	/**
	 * Created when the fragment is constructed, so the handler binds to the looper of the thread
	 * that builds the fragment and runs its messages there.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new HomeTabHandler(this);
	TabPageIndicator indicator;
	/**
	 * One name per category in list order; getCount and getPageTitle read it, so it must be filled
	 * before the adapter is attached.
	 */
	String[] titles;
	private FrameLayout rightFrame;
	private int screenWidth;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_two_home, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		initViews(view);
		loadArticleCategories();
		// The token request and the RongIM cache refresh run only when AppPrefs holds a user.
		if( AppPrefs.getUser()!=null ){
			loadRongToken();
			UserInfo2 userInfo2 = AppPrefs.getUser().getData();
			RongIM.getInstance().refreshUserInfoCache(new UserInfo(userInfo2.getUserId(), userInfo2.getNickName(), Uri.parse(userInfo2.getUserPicture())));
		}
		initExtra();
		bindListeners();
	}

	/**
	 * Pager adapter with one page per title. Position 0 is a CategoryHomeFragment and every other
	 * position is a FavorListFragment, each given its category's id as "cat_id".
	 */
	class HomeTabPagerAdapter extends FragmentPagerAdapter {

		public HomeTabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment;
			if( position==0 ){
				fragment = new CategoryHomeFragment();
				Bundle bundle = new Bundle();
				bundle.putString("cat_id", categoryResult.getData().get(position).getCatId());
				fragment.setArguments(bundle);
			}else{
				fragment = new FavorListFragment();
				Bundle bundle = new Bundle();
				bundle.putString("cat_id", categoryResult.getData().get(position).getCatId());
				fragment.setArguments(bundle);
			}
			return fragment;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index in range; with 5 titles, position 7 would map to title 2.
			return titles[position%titles.length];
		}

		@Override
		public int getCount() {
			return titles.length;
		}
		
	}

	/**
	 * Marks the analytics page start. For a stored user, once hasLoaded is true, it shows the
	 * badge when RongIM's total unread count is above zero and hides it otherwise.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Analytics.onPageStart(this.getClass().getSimpleName());
		if (AppPrefs.getUser() != null) {
			if (hasLoaded) {
				if (RongIM.getInstance().getRongIMClient().getTotalUnreadCount() > 0) {
					cartCountText.setVisibility(View.VISIBLE);
				} else {
					cartCountText.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Showing a hidden fragment does not pass through onResume, so it is called here; that way
		// the analytics start and the badge update also happen on tab switches.
		if (!hidden) {
			onResume();
		}
	}

	private void initViews(View view) {
		this.searchText = (TextView) view.findViewById(R.id.tv_home_search);
		this.cartCountText = (TextView) view.findViewById(R.id.tv_cart_count);
		this.leftFrame = (FrameLayout) view.findViewById(R.id.titlebar_left_frame);
		this.leftFrame.setVisibility(View.GONE);
		this.rightFrame = (FrameLayout) view.findViewById(R.id.titlebar_right_frame);
		this.viewPager = (ViewPager) view.findViewById(R.id.view_pager);
		this.indicator = (TabPageIndicator) view.findViewById(R.id.indicator);
		this.loadingLayout = (FrameLayout) view.findViewById(R.id.fl_loading);
		this.emptyLayout = (FrameLayout) view.findViewById(R.id.fl_nothing);
	}

	private void bindListeners() {
		this.searchText.setOnClickListener(this);
		this.emptyLayout.setOnClickListener(this);
		rightFrame.setOnClickListener(this);
	}

	private void initExtra() {
	}

	/**
	 * Shows the loading overlay and builds the category request with empty params; HomeTabHandler
	 * hides the overlay once the category response is handled.
	 */
	private void loadArticleCategories() {
		loadingLayout.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<String, String>();
		new UserInfoRequest(this, params, "v2_1_1/index/articlecate");
	}

	/**
	 * Reads the user id without a null check, so each caller first checks that AppPrefs holds a
	 * user.
	 */
	private void loadRongToken() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", AppPrefs.getUser().getData().getUserId());
		new DetailRequest(this, params, "rongcloud/gettoken");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_home_search:
				Analytics.onEvent(getActivity(), "014");
				Intent intent = new Intent(getActivity(), SearchActivity.class);
				startActivity(intent);
				break;
			// Tapping the empty-state layout retries the category load and, for a stored user, the
			// token request too.
			case R.id.fl_nothing:
				loadArticleCategories();
				if (AppPrefs.getUser() != null) {
					loadRongToken();
				}
				break;
			// For a stored user this opens RongIM's conversation list, provided RongIM has an
			// instance; otherwise it opens the entry screen.
			case R.id.titlebar_right_frame:
				if (AppPrefs.getUser() != null) {
					if( RongIM.getInstance()!=null ){
						RongIM.getInstance().startConversationList(getActivity());
					}
				} else {
					Intent user = new Intent(getActivity(), EntryActivity.class);
					startActivity(user);
				}
				break;
		}
	}

	/**
	 * Pairs with onPageStart in onResume, closing the analytics page under the same simple class
	 * name.
	 */
	@Override
	public void onPause ()
	    {
	    super.onPause ();
	    Analytics.onPageEnd( this.getClass().getSimpleName());
	    }

}
