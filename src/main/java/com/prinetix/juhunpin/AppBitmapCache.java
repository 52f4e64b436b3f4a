/*
 * Adapts Volley's image cache interface onto the bitmap cache held by JHPApp, so Volley stores and
 * looks up decoded bitmaps there by key.
 */
package com.prinetix.juhunpin;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

class AppBitmapCache implements ImageLoader.ImageCache {
	final JHPApp app;

	AppBitmapCache(JHPApp app) {
		this.app = app;
	}

	@Override
	public void putBitmap(String key, Bitmap bitmap) {
		app.bitmapCache.put(key, bitmap);
	}

	@Override
	public Bitmap getBitmap(String key) {
		// A null return tells Volley the key is not cached.
		return (Bitmap) app.bitmapCache.get(key);
	}
}
