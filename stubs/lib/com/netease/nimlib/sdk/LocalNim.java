// Stands in for the NetEase NIM SDK, which can't be had: a small in-process replacement.
package com.netease.nimlib.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The in-process IM service behind NIMClient: every service interface, one state. */
final class LocalNim implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve, UserService {
    static final int OK = 200, BAD_LOGIN = 302, NOT_LOGGED_IN = 1000;
    private static final LocalNim INSTANCE = new LocalNim();

    /** Messages and recent sessions of one account. */
    private static final class Box {
        /**
         * Messages and recent sessions are kept only in these in-memory maps, so all history ends
         * with the process, unlike the SDK, which keeps a local message database.
         */
        final Map<String, List<IMMessage>> sessions = new HashMap<>();
        final Map<String, RecentContact> recents = new LinkedHashMap<>();
    }

    Context context;
    volatile StatusCode status = StatusCode.UNLOGIN;
    volatile boolean notify;
    private String account;
    private String chatting;
    private MsgAttachmentParser parser;
    private final Map<String, Box> boxes = new HashMap<>();
    private final Map<String, NimUserInfo> users = new HashMap<>();
    private final List<Observer<? super StatusCode>> statusObservers = new ArrayList<>();
    private final List<Observer<? super List<IMMessage>>> receiveObservers = new ArrayList<>();
    private final List<Observer<? super CustomNotification>> notificationObservers = new ArrayList<>();
    private final List<Observer<? super IMMessage>> msgStatusObservers = new ArrayList<>();
    private final List<Observer<? super List<RecentContact>>> recentObservers = new ArrayList<>();
    private final List<Observer<? super RecentContact>> recentDeletedObservers = new ArrayList<>();

    static LocalNim get() {
        return INSTANCE;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static <T> void observe(List<Observer<? super T>> list, Observer<? super T> observer, boolean register) {
        synchronized (list) {
            list.remove(observer);
            if (register && observer != null) {
                list.add(observer);
            }
        }
    }

    private static <T> void fire(List<Observer<? super T>> list, T event) {
        post(() -> {
            List<Observer<? super T>> copy;
            synchronized (list) {
                copy = new ArrayList<>(list);
            }
            for (Observer<? super T> o : copy) {
                o.onEvent(event);
            }
        });
    }

    /** A future whose result is known; the callback runs on the main thread. */
    private static final class Done<T> implements AbortableFuture<T> {
        private final T value;
        private final int code;
        private boolean aborted, ran;

        Done(T value, int code) {
            this.value = value;
            this.code = code;
        }

        @Override
        public void setCallback(RequestCallback<T> callback) {
            if (callback == null) return;
            post(() -> {
                synchronized (this) {
                    if (aborted) return;
                    ran = true;
                }
                if (code == OK) callback.onSuccess(value);
                else callback.onFailed(code);
            });
        }

        @Override
        public synchronized boolean abort() {
            if (ran || aborted) return false;
            aborted = true;
            return true;
        }
    }

    synchronized void setStatus(StatusCode code, String newAccount) {
        status = code;
        account = newAccount;
        chatting = null;
        fire(statusObservers, code);
    }

    private Box box(String owner) {
        Box box = boxes.get(owner);
        if (box == null) {
            box = new Box();
            boxes.put(owner, box);
        }
        return box;
    }

    private static String key(String sessionId, SessionTypeEnum type) {
        return type + "/" + sessionId;
    }

    /** Stores a message in the owner's session and moves that session to the top of the recent list. */
    private RecentContact store(String owner, IMMessage message, boolean unread) {
        Box box = box(owner);
        String key = key(message.getSessionId(), message.getSessionType());
        List<IMMessage> list = box.sessions.get(key);
        if (list == null) {
            list = new ArrayList<>();
            box.sessions.put(key, list);
        }
        list.add(message);
        RecentContact old = box.recents.remove(key);
        int count = (old == null ? 0 : old.getUnreadCount()) + (unread ? 1 : 0);
        RecentContact recent = new RecentContact(message, count);
        box.recents.put(key, recent);
        return recent;
    }

    // AuthService

    @Override
    public synchronized AbortableFuture<LoginInfo> login(LoginInfo info) {
        // Any non-empty account and token is accepted and logged in at once, with LOGINING and
        // LOGINED fired back to back; the SDK instead checks the token with its server and reports
        // the outcome later.
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            setStatus(StatusCode.PWD_ERROR, null);
            return new Done<>(null, BAD_LOGIN);
        }
        setStatus(StatusCode.LOGINING, null);
        setStatus(StatusCode.LOGINED, info.getAccount());
        return new Done<>(info, OK);
    }

    @Override
    public void logout() {
        setStatus(StatusCode.UNLOGIN, null);
    }

    @Override
    public void observeOnlineStatus(Observer<? super StatusCode> observer, boolean register) {
        observe(statusObservers, observer, register);
    }

    // MsgService

    @Override
    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        if (status != StatusCode.LOGINED) {
            message.setStatus(MsgStatusEnum.fail);
            fire(msgStatusObservers, message);
            return new Done<>(null, NOT_LOGGED_IN);
        }
        message.setFromAccount(account);
        message.setDirect(MsgDirectionEnum.Out);
        message.setStatus(MsgStatusEnum.success);
        if (!resend) message.setTime(System.currentTimeMillis());
        RecentContact recent = store(account, message, false);
        // the other party's copy, waiting in its box for when it logs in
        if (!account.equals(message.getSessionId())) {
            IMMessage copy = new IMMessage(account, message.getSessionType(), message.getMsgType(), message.getContent(), overWire(message));
            copy.setFromAccount(account);
            copy.setDirect(MsgDirectionEnum.In);
            copy.setStatus(MsgStatusEnum.unread);
            copy.setTime(message.getTime());
            store(message.getSessionId(), copy, true);
        }
        fire(msgStatusObservers, message);
        fire(recentObservers, Collections.singletonList(recent));
        return new Done<>(null, OK);
    }

    /** The attachment as the receiver gets it: a custom one through its JSON and the registered parser. */
    private MsgAttachment overWire(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        if (message.getMsgType() != MsgTypeEnum.custom || attachment == null) return attachment;
        return parser == null ? null : parser.parse(attachment.toJson(true));
    }

    synchronized void receive(IMMessage message) {
        if (status != StatusCode.LOGINED) return;
        String peer = message.getSessionId();
        message.setFromAccount(peer);
        message.setDirect(MsgDirectionEnum.In);
        message.setStatus(MsgStatusEnum.unread);
        message.setAttachment(overWire(message));
        boolean read = peer.equals(chatting);
        RecentContact recent = store(account, message, !read);
        fire(receiveObservers, Collections.singletonList(message));
        fire(recentObservers, Collections.singletonList(recent));
        if (notify && !read) showNotification(message);
    }

    synchronized void receiveNotification(String from, String content) {
        if (status != StatusCode.LOGINED) return;
        fire(notificationObservers, new CustomNotification(from, content));
    }

    private void showNotification(IMMessage message) {
        if (context == null) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("nim_message", "IM", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "nim_message");
        } else {
            builder = new Notification.Builder(context);
        }
        String text = message.getMsgType() == MsgTypeEnum.text || message.getMsgType() == MsgTypeEnum.custom
                ? message.getContent() : "[" + message.getMsgType() + "]";
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getFromNick())
                .setContentText(text)
                .setAutoCancel(true);
        manager.notify(message.getSessionId().hashCode(), builder.build());
    }

    @Override
    public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        if (account == null) return found;
        for (List<IMMessage> list : box(account).sessions.values()) {
            for (IMMessage m : list) {
                if (uuids.contains(m.getUuid())) found.add(m);
            }
        }
        return found;
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageList(String sessionId, SessionTypeEnum sessionType, long beforeTime, int limit) {
        if (account == null) return new Done<>(null, NOT_LOGGED_IN);
        List<IMMessage> all = box(account).sessions.get(key(sessionId, sessionType));
        List<IMMessage> older = new ArrayList<>();
        if (all != null) {
            for (IMMessage m : all) {
                if (beforeTime <= 0 || m.getTime() < beforeTime) older.add(m);
            }
        }
        int from = Math.max(0, older.size() - limit);
        return new Done<>(new ArrayList<>(older.subList(from, older.size())), OK);
    }

    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        if (account == null) return new Done<>(null, NOT_LOGGED_IN);
        List<RecentContact> list = new ArrayList<>(box(account).recents.values());
        Collections.reverse(list);
        return new Done<>(list, OK);
    }

    @Override
    public synchronized void deleteRecentContact(RecentContact recent) {
        if (account == null || recent == null) return;
        if (box(account).recents.remove(key(recent.getContactId(), recent.getSessionType())) != null) {
            fire(recentDeletedObservers, recent);
        }
    }

    @Override
    public synchronized void clearUnreadCount(String contact, SessionTypeEnum sessionType) {
        if (account == null) return;
        Box box = box(account);
        String key = key(contact, sessionType);
        RecentContact old = box.recents.get(key);
        if (old == null || old.getUnreadCount() == 0) return;
        List<IMMessage> list = box.sessions.get(key);
        for (IMMessage m : list) {
            if (m.getStatus() == MsgStatusEnum.unread) m.setStatus(MsgStatusEnum.read);
        }
        RecentContact recent = new RecentContact(list.get(list.size() - 1), 0);
        box.recents.put(key, recent);
        fire(recentObservers, Collections.singletonList(recent));
    }

    @Override
    public synchronized void setChattingAccount(String contact, SessionTypeEnum sessionType) {
        chatting = contact;
        if (contact != null) clearUnreadCount(contact, sessionType);
    }

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    @Override
    public void observeReceiveMessage(Observer<? super List<IMMessage>> observer, boolean register) {
        observe(receiveObservers, observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<? super CustomNotification> observer, boolean register) {
        observe(notificationObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<? super IMMessage> observer, boolean register) {
        observe(msgStatusObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<? super List<RecentContact>> observer, boolean register) {
        observe(recentObservers, observer, register);
    }

    @Override
    public void observeRecentContactDeleted(Observer<? super RecentContact> observer, boolean register) {
        observe(recentDeletedObservers, observer, register);
    }

    // UserService

    @Override
    public synchronized InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        // Only users already put in with updateUserInfo are found; nothing is fetched from a
        // server, and unknown accounts are simply left out of the result.
        List<NimUserInfo> found = new ArrayList<>();
        for (String a : accounts) {
            NimUserInfo info = users.get(a);
            if (info != null) found.add(info);
        }
        return new Done<>(found, OK);
    }

    @Override
    public synchronized NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }

    @Override
    public synchronized InvocationFuture<Void> updateUserInfo(NimUserInfo info) {
        // The whole record replaces the old one in local memory only; the SDK's updateUserInfo
        // takes a map of changed fields and sends it to the server.
        users.put(info.getAccount(), info);
        return new Done<>(null, OK);
    }
}
