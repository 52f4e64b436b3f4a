/*
 * Task that opens GuideActivity from the splash activity; it does not call finish on the splash
 * activity.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;

class SplashGuideRunnable implements Runnable {
    final SplashActivity activity;

    SplashGuideRunnable(SplashActivity cl) {
        activity = cl;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, GuideActivity.class);
        activity.startActivity(intent);
    }
}
