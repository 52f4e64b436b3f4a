/*
 * Task that opens HomeActivity from the splash activity; it does not call finish on it.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;

class SplashHomeRunnable implements Runnable {
    final SplashActivity activity;

    SplashHomeRunnable(SplashActivity cl) {
        activity = cl;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
    }
}
