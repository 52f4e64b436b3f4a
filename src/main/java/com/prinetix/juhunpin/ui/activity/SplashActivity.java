/*
 * Opens the app: configures analytics, initializes preferences, then checks for an upgrade when a
 * network is available or goes straight on with a no-network toast. navigateToNext loads category
 * data and, after a delay, posts the guide step when no guide value is stored or the home step
 * otherwise. Push hooks follow resume and pause.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.analytics.sdk.Analytics;
import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseFragmentActivity;
import com.prinetix.juhunpin.db.CategoryDatabase;
import com.prinetix.juhunpin.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity
		extends
		BaseFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		Analytics.setDebugMode(true);
		Analytics.setScenarioType(JHPApp.getInstance(), Analytics.ScenarioType.E_UM_NORMAL);
		Analytics.setCatchUncaughtExceptions(false);

		JHPApp.getInstance().initPrefs();

		if (NetworkUtils.isNetworkAvailable(this)) {
			checkUpgrade();
		} else {
			navigateToNext();
			Toast.makeText(this, "无网络连接", Toast.LENGTH_SHORT).show();
		}
	}

	final void navigateToNext() {

		String wel = AppPrefs.getGuide();
		// An empty or null guide value takes the 1000 ms guide path; any other value waits 2000 ms
		// before the home step.
		if (TextUtils.isEmpty(wel) || wel == null) {
			CategoryDatabase.load();
			new Handler().postDelayed(new SplashGuideRunnable(this), 1000);
		} else {
			CategoryDatabase.load();
			new Handler().postDelayed(new SplashHomeRunnable(this), 2000);
		}
	}

	private void checkUpgrade() {
		Map<String, String> params = new HashMap<>();
		params.put("plat", "android");
        new SplashUpdateCallback(this, params, "app/upgrade");
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
}
