package com.prinetix.juhunpin.utils;

import android.content.pm.PackageManager;

import com.prinetix.juhunpin.JHPApp;

/**
 * The installed app's version, compared with the server's latest on start.
 */
public class AppVersion {

    /** The versionName of this package, or "" if the package manager does not know it. */
    public static String getCurrentVersion() {
        JHPApp app = JHPApp.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
