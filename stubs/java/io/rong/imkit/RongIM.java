package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/**
 * Stand-in for the outside instant-messaging SDK. No chat service can be had here: connecting
 * accepts the token the app's server issued, and the chat screens are the app's own
 * ConversationActivity and ConversationListActivity, opened by explicit intent.
 */
public class RongIM {

    private static RongIM instance;

    private final RongIMClient client = new RongIMClient();

    /** Answers user profiles for the chat screens; the app registers it. */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public static void init(Context context) {
        instance = new RongIM();
    }

    /** Null until init has run. */
    public static RongIM getInstance() {
        return instance;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        instance.client.connect(token, callback);
    }

    /** No chat screen here asks for profiles, so the provider is not kept. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean cacheUserInfo) {
    }

    public RongIMClient getRongIMClient() {
        return client;
    }

    /** The app's chat screens show only a title, so the profile is not kept. */
    public void refreshUserInfoCache(UserInfo userInfo) {
    }

    /** Opens the app's chat screen with the given user; the title rides in the data URI. */
    public void startPrivateChat(Context context, String targetId, String title) {
        Uri uri = new Uri.Builder().scheme("rong").authority(context.getPackageName())
                .appendPath("conversation").appendPath("private")
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        open(context, "ConversationActivity", uri);
    }

    public void startConversationList(Context context) {
        open(context, "ConversationListActivity", null);
    }

    /** No connection is held open, so there is nothing to close. */
    public void logout() {
    }

    private static void open(Context context, String activity, Uri data) {
        String name = context.getPackageName() + ".ui.activity." + activity;
        context.startActivity(new Intent().setClassName(context, name).setData(data));
    }
}
