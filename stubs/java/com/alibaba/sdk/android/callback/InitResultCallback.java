package com.alibaba.sdk.android.callback;

/**
 * Stand-in for the outside trade SDK's init callback: told whether the SDK started.
 */
public interface InitResultCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
