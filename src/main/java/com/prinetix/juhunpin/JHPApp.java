/*
 * Application subclass that starts the RongIM, JPush and Alibaba SDKs and builds the app-wide
 * shared objects: the Volley request queue, the Universal Image Loader setup, a bitmap cache
 * wrapped as a Volley image cache, and ConfigHelper. Other classes reach these through the static
 * getInstance(), which returns null until onCreate assigns it. exitApp finishes the tracked
 * activities and, when given null, also ends the process.
 */
package com.prinetix.juhunpin;

import android.app.Application;
import android.graphics.Bitmap;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeConfigs;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.analytics.sdk.Analytics;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.prinetix.juhunpin.utils.ActivityStack;
import com.prinetix.juhunpin.utils.ConfigHelper;
import com.prinetix.juhunpin.utils.PrefsHelper;

import io.rong.imkit.RongIM;

public class JHPApp extends Application {

	/**
	 * Assigned only in onCreate, so static callers such as AppPrefs see null if they run before
	 * that point.
	 */
	private static JHPApp instance;
	private static ActivityStack activityStack; // activity栈
	private RequestQueue requestQueue;
	private ImageLoader.ImageCache imageCache;
	/**
	 * Package-private because AppBitmapCache reads and writes it directly.
	 */
	android.support.v4.util.LruCache<String, Bitmap> bitmapCache;
	private ConfigHelper configHelper;

	public static JHPApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		RongIM.init(this);

		JPushInterface.setDebugMode(true); 
		JPushInterface.init(this);

		// Any call to getInstance() made before this line returns null.
		instance = this;
		TradeConfigs.defaultTaokePid = "YOUR_TAOKE_PID";
		// This returns without waiting for the SDK to start; SdkInitCallback receives the result
		// later.
		AlibabaSDK.asyncInit(instance, new SdkInitCallback(this));
		activityStack = ActivityStack.getInstance();
		// Built on the application context so that the queue is not tied to any single activity.
		requestQueue = Volley.newRequestQueue(getApplicationContext());

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this).threadPoolSize(5).threadPriority(3)
				.tasksProcessingOrder(QueueProcessingType.FIFO).denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(
                        2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024).memoryCacheSizePercentage(13)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .build();

		// The fully qualified name is needed because the simple name ImageLoader already refers to
		// Volley's class in this file.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
		
		// With the default sizeOf of 1 per entry, this cache holds at most 20 bitmaps and evicts
		// the least recently used one first.
		bitmapCache = new android.support.v4.util.LruCache<String, Bitmap>(20);
		imageCache = new AppBitmapCache(this);

		// The null check means ConfigHelper is fetched and initialised only on the first run.
		if (configHelper == null) {
			configHelper = ConfigHelper.getInstance();
			configHelper.init(getApplicationContext());
		}
	}

	public static void initPrefs() {
		PrefsHelper.init(instance);
	}

	public ActivityStack getActivityStack() {
		return activityStack;
	}

	/**
	 * The cls argument only decides whether the process is also killed; it is not passed to
	 * finishActivities.
	 */
	public void exitApp(Class<?> cls) {
		activityStack.finishActivities((Class) null);

		if (null == cls) {
			// Analytics is notified before System.exit so it can record the shutdown while the
			// process is still alive.
			Analytics.onKillProcess(this);
			System.exit(0);
		}
	}

	public RequestQueue getRequestQueue() {
		return requestQueue;
	}

	public ImageLoader.ImageCache getImageCache() {
		return imageCache;
	}

}
