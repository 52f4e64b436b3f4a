/*
 * Base screen with no window title whose content comes from getLayoutId. On KitKat and later it
 * also sets FLAG_FORCE_NOT_FULLSCREEN and enables StatusBarTint for the status and navigation
 * bars, using getStatusBarBackground as the status bar drawable.
 */
package com.prinetix.juhunpin.base;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.utils.StatusBarTint;

public abstract class BaseNoStatusBarFragmentActivity extends  BaseFragmentActivity{
	private StatusBarTint statusBarTint;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects feature requests once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getLayoutId());
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		    statusBarTint = new StatusBarTint(this);
		    statusBarTint.setStatusBarTintEnabled(true);
		    statusBarTint.setNavigationBarTintEnabled(true);
			// A subclass returning 0 keeps the tint enabled without setting a drawable.
			if(getStatusBarBackground()!=0)
			statusBarTint.setStatusBarTintDrawable(getResources().getDrawable(getStatusBarBackground()));
		}
	}

	public int getStatusBarBackground() {
		return R.drawable.statusbar_defult_background;
	}
	
	public abstract int getLayoutId();
}
