package com.prinetix.juhunpin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's shared preferences; init must be called with a context first.
 */
public class PrefsHelper {

    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("juhunpin", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public static void remove(String key) {
        prefs.edit().remove(key).commit();
    }
}
