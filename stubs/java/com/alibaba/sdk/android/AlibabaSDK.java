package com.alibaba.sdk.android;

import android.content.Context;

import com.alibaba.sdk.android.callback.InitResultCallback;

/**
 * Stand-in for the outside trade SDK's entry point (the taobao/tmall shopping pages). The SDK
 * cannot be had here: init always succeeds and each service is a plain stand-in of its own.
 */
public class AlibabaSDK {

    public static void asyncInit(Context context, InitResultCallback callback) {
        callback.onSuccess();
    }

    public static <T> T getService(Class<T> type) {
        try {
            return type.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
