package com.prinetix.juhunpin.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Press back twice to leave: the first press only warns.
 */
public class ExitUtils {

    private static final long INTERVAL = 2000;
    private static long lastPressTime;

    /** True when a first press came less than two seconds before this one. */
    public static boolean shouldExit(Context context) {
        long now = System.currentTimeMillis();
        if (now - lastPressTime < INTERVAL) {
            return true;
        }
        lastPressTime = now;
        Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        return false;
    }
}
