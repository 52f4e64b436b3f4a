package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for the outside share SDK's entry point. The project's own onekeyshare.ShareContent
 * hands the content to the system's share chooser, so there is nothing to set up here.
 */
public class ShareSDK {

    public static void initSDK(Context context) {
    }
}
