/*
 * Stand-in for the Hyphenate chat SDK's client: there is no chat server, so login answers
 * onError (server not reachable) on the main looper; the other calls do nothing.
 */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static final int SERVER_NOT_REACHABLE = 300;
    private static final EMClient INSTANCE = new EMClient();

    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatManager chatManager = new EMChatManager();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void login(String userName, String password, final EMCallBack callback) {
        if (callback == null) {
            return;
        }
        // Always fails here; the SDK logs in to the chat server.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(SERVER_NOT_REACHABLE, "server not reachable: no chat server");
            }
        });
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /** No server to update; reports that nothing was updated. */
    public boolean updateCurrentUserNick(String nickname) {
        return false;
    }
}
