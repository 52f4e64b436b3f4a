package io.rong.imlib;

import android.text.TextUtils;

/**
 * Stand-in for the outside instant-messaging SDK's connection. There is no chat server: a token
 * the app's server issued (any non-empty one) connects at once, and no message ever arrives.
 */
public class RongIMClient {

    /** Why a connect failed. */
    public enum ErrorCode {
        TOKEN_EMPTY
    }

    /** Told once how a connect ended; onSuccess gets the connection's id, here its token. */
    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public void connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            callback.onError(ErrorCode.TOKEN_EMPTY);
            return;
        }
        callback.onSuccess(token);
    }

    /** Messages come only from a chat server, which there is none of. */
    public int getTotalUnreadCount() {
        return 0;
    }
}
