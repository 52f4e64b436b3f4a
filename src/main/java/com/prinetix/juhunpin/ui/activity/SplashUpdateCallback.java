/*
 * Handles the version check made at startup. A zero code parses the body as UpdateInfo. When the
 * installed version string equals the server's, the APK path is set and the splash moves on.
 * Otherwise a dialog shows the update log and lets SplashUpdateDialogListener download or skip. A
 * non-zero code or a network error shows a message and moves on.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Environment;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.UpdateInfo;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.prinetix.juhunpin.utils.ApkUpdater;
import com.prinetix.juhunpin.utils.AppVersion;
import com.prinetix.juhunpin.utils.DialogBuilder;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class SplashUpdateCallback extends ApiRequest {
    final SplashActivity activity;

    SplashUpdateCallback(SplashActivity activity, Map map, String url) {
        super(map, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            Type type = (new SplashUpdateTypeToken(this)).getType();
            Gson gson = new Gson();
            BaseResponse baseresponse = (BaseResponse) gson.fromJson(getResponse().toString(), type);
            // If Gson yields null, neither branch runs and this callback does not call
            // navigateToNext.
            if (baseresponse != null) {
                String latestVersion = ((UpdateInfo) baseresponse.getData()).getVersion();
                String currentVersion = AppVersion.getCurrentVersion();
                // This is exact string equality, so "1.2" and "1.2.0" count as different and lead
                // to the update dialog.
                if (currentVersion.equals(latestVersion)) {
                    // The path is built under the external storage root, and only the
                    // equal-version branch sets it here.
                    String apkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/juhunpin/download/apk/ezhaozhao_ent.apk";
                    ApkUpdater.getInstance().setApkPath(apkPath);
                    activity.navigateToNext();
                } else {
                    ApkUpdater apkupdater = ApkUpdater.getInstance();
                    DialogBuilder dialogbuilder = new DialogBuilder(activity);
                    String updateLog = ((UpdateInfo) baseresponse.getData()).getUpdateLog();
                    // The listener gets this callback, the updater and the parsed response so its
                    // buttons can reach the activity and the download URL.
                    dialogbuilder.setup(9, "提示", updateLog, "取消", "更新", new SplashUpdateDialogListener(this, apkupdater, baseresponse)).show();
                }
            }
        } else {
            // A failed check does not hold up startup: the app moves on and then shows the
            // server's message.
            activity.navigateToNext();
            Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(VolleyError volleyerror) {
        // Volley may give no message, so a fixed fallback text is shown instead.
        Toast.makeText(activity, volleyerror.getMessage() == null ? "启动升级失败" : volleyerror.getMessage(),
                Toast.LENGTH_SHORT).show();
        activity.navigateToNext();
    }
}
