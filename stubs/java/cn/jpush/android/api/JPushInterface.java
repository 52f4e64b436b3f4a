package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the outside push-notification SDK. No push service can be had here: it registers
 * nothing and delivers no messages.
 */
public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
