package com.prinetix.juhunpin.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Downloads a new version of the app with the system download manager; its notification opens
 * the installer once the APK is in.
 */
public class ApkUpdater {

    private static final ApkUpdater INSTANCE = new ApkUpdater();
    private String apkPath;

    public static ApkUpdater getInstance() {
        return INSTANCE;
    }

    /** Where the next download is saved. */
    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public void download(Context context, String url) {
        File target = apkPath != null ? new File(apkPath)
                : new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "juhunpin.apk");
        target.delete();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setMimeType("application/vnd.android.package-archive")
                .setDestinationUri(Uri.fromFile(target))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
