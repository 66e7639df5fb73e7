// Stands in for the NetEase NIM SDK, which can't be had: a small in-process replacement.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Entry of the IM service. Here the service runs in this process: accounts, sessions, unread
 * counts and user info live in memory, and the other side of a session is reached through the
 * receive... calls below, which a test (or another account logged in later in this process) uses.
 */
public class NIMClient {
    /** Keeps the context for notifications and logs in at once when info is given. */
    public static void init(Context context, LoginInfo info) {
        LocalNim.get().context = context.getApplicationContext();
        if (info != null) {
            getService(AuthService.class).login(info);
        }
    }

    /** AuthService, AuthServiceObserver, MsgService, MsgServiceObserve or UserService. */
    public static <T> T getService(Class<T> clazz) {
        if (!clazz.isInstance(LocalNim.get())) {
            throw new IllegalArgumentException("no service " + clazz.getName());
        }
        return clazz.cast(LocalNim.get());
    }

    public static StatusCode getStatus() {
        return LocalNim.get().status;
    }

    /** On: messages that arrive outside the chatting session raise a status-bar notification. */
    public static void toggleNotification(boolean on) {
        LocalNim.get().notify = on;
    }

    /**
     * Delivers a message into the logged-in account's session from the other side. Build it with
     * MessageBuilder as if sending to that peer: its sessionId is the peer, who becomes its sender.
     * A custom attachment goes through its JSON and the registered parser, as on the wire.
     */
    public static void receiveFromPeer(IMMessage message) {
        LocalNim.get().receive(message);
    }

    /** Delivers a custom notification from that account to the logged-in one. */
    public static void receiveCustomNotification(String fromAccount, String content) {
        LocalNim.get().receiveNotification(fromAccount, content);
    }

    /** The server ends this login: status KICKOUT. */
    public static void kickOut() {
        LocalNim.get().setStatus(StatusCode.KICKOUT, null);
    }
}
