package io.rong.imkit;

import android.content.Context;

/**
 * Stand-in for the outside instant-messaging SDK. No chat service can be had here.
 */
public class RongIM {

    public static void init(Context context) {
    }
}
