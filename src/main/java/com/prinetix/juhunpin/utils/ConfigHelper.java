package com.prinetix.juhunpin.utils;

import android.content.Context;

import com.prinetix.juhunpin.R;

/**
 * Holds the app's settings read from resources: the base URL of the server every request goes to.
 */
public class ConfigHelper {

    private static final ConfigHelper INSTANCE = new ConfigHelper();
    private String baseUrl;

    public static ConfigHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        baseUrl = context.getString(R.string.base_url);
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
