/*
 * Handles the two buttons of the update dialog. The positive one downloads the APK from the URL in
 * the stored UpdateInfo, and the negative one continues to the next screen through the splash
 * activity.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.UpdateInfo;
import com.prinetix.juhunpin.utils.ApkUpdater;
import com.prinetix.juhunpin.utils.DialogBuilder;

class SplashUpdateDialogListener implements DialogBuilder.DialogClickListener {
    final SplashUpdateCallback callback;
    private final ApkUpdater updater;
    private final BaseResponse data;

    SplashUpdateDialogListener(SplashUpdateCallback cl, ApkUpdater apkupdater, BaseResponse baseresponse) {
        callback = cl;
        updater = apkupdater;
        data = baseresponse;
    }

    @Override
    public void onPositive(int i) {
        // The int argument is ignored, and the download uses the splash activity as its context.
        // This method does not navigate onward.
        updater.download(callback.activity, ((UpdateInfo) data.getData()).getUrl());
    }

    @Override
    public void onNegative(int i) {
        callback.activity.navigateToNext();
    }
}
