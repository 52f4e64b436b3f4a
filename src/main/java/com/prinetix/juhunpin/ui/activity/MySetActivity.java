/*
 * A settings screen with four actions: change password, clear the app's external cache directory,
 * open the version notes, and log out after a confirmation dialog. findViews also fills the
 * cache-size label once at startup. setListeners routes all four clicks to onClick, which branches
 * on the view id. logout starts EntryActivity with an "isExit" extra and then calls the
 * application's exitApp.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.sdk.Analytics;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.base.BaseTitleBarActivity;
import com.prinetix.juhunpin.utils.CacheUtils;

/***********************
 * 设置页面(修改密码，版本说明，清楚缓存，退出当前账号)
 */
public class MySetActivity extends BaseTitleBarActivity implements
		View.OnClickListener {

	private TextView changePasswordView;
	private TextView cacheSizeView;
	private TextView aboutView;
	private Button logoutButton;
	private RelativeLayout clearCacheLayout;

	@Override
	public int getLayoutId() {
		return R.layout.activity_set;
	}

	@Override
	public int getTitleBarLayout() {
		return R.layout.title_bar_defult;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setTitleBarVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
		setTitleBar(R.drawable.arrow_left, "", "设置");
		setClickListeners(new MySetBackListener(this),
				new MySetEmptyClickListener(this));
		findViews(savedInstanceState);
		initData();
		setListeners();
	}

	private void findViews(Bundle savedInstanceState) {
		changePasswordView = (TextView) findViewById(R.id.tv_change);
		cacheSizeView = (TextView) findViewById(R.id.tv_cache_size);
		String totalCacheSize;
		// Any exception while measuring the cache is printed, and the label keeps its layout text.
		try {
			totalCacheSize = CacheUtils.getTotalCacheSize(JHPApp.getInstance()
					.getExternalCacheDir());

			cacheSizeView.setText(totalCacheSize);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		aboutView = (TextView) findViewById(R.id.tv_about);
		clearCacheLayout = (RelativeLayout) findViewById(R.id.rl_clear);
		logoutButton = (Button) findViewById(R.id.bt_out);
	}

	private void initData() {
	}

	private void setListeners() {
		changePasswordView.setOnClickListener(this);
		clearCacheLayout.setOnClickListener(this);
		aboutView.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_change:
			Intent intent = new Intent(MySetActivity.this,
					AlterPasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_clear:
			// The analytics event is sent before clearing, so it is recorded even if clearing
			// throws.
			Analytics.onEvent(MySetActivity.this, "036");
			try {
				// The folder is measured before and after clearing. The label then shows what
				// remains, for example the formatted size of 0 bytes when everything was deleted.
				long cacheSizeBefore = CacheUtils.getFolderSize(JHPApp
						.getInstance().getExternalCacheDir());
				CacheUtils.clearDir(JHPApp.getInstance()
						.getExternalCacheDir());
				long cacheSizeAfter = CacheUtils.getFolderSize(JHPApp.getInstance()
						.getExternalCacheDir());
				CacheUtils.formatSize(cacheSizeBefore - cacheSizeAfter);
				String totalCacheSize = CacheUtils.formatSize(cacheSizeAfter);
				cacheSizeView.setText(totalCacheSize);
				Toast.makeText(JHPApp.getInstance(), "已清除缓存",
						Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.id.tv_about:
			Intent intent2 = new Intent(MySetActivity.this,
					VersionsExplainActivity.class);
			startActivity(intent2);
			break;
		case R.id.bt_out:
			Analytics.onEvent(MySetActivity.this, "035");
			// The confirmation dialog gets a dismiss listener and a confirm listener, and each is
			// built with this activity.
			cn.jalmeza.nbdialog.ConfirmDialog.ConfirmDialogBuilder builder = new cn.jalmeza.nbdialog.ConfirmDialog.ConfirmDialogBuilder(MySetActivity.this);
			builder.setText("您确定退出当前账号？");
			builder.setConfirmListener(new MySetDialogDismissListener(this));
			builder.setClickListener(new MySetLogoutConfirmListener(this));
			builder.create().show();
			break;
		}
	}

	/**
	 * logout is package-visible, so classes in this package can call it. EntryActivity is started
	 * before exitApp runs, and the "isExit" extra is set on that start.
	 */
	final void logout() {
		Intent intent = new Intent(MySetActivity.this,
				EntryActivity.class);
		intent.putExtra("isExit", "isExit");
		startActivity(intent);
		JHPApp.getInstance().exitApp(EntryActivity.class);
	}
}
