/*
 * Posts the call-in-progress and missed-call notifications for one peer. init must run first,
 * because both texts embed displayName. Each active method posts or cancels its notification under
 * a fixed id. The missed-call id is one above AVChatKit.NOTIFY_CALL_ID, so neither replaces the
 * other. build makes the call notification ongoing and the missed one auto-cancelling, and points
 * a tap at the app's launch intent.
 */
package com.daltalin.blbl.im.avchatkit.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.daltalin.blbl.im.avchatkit.AVChatKit;

/**
 * 通话中（界面在后台时）和未接来电的通知栏提醒
 */
public class AVChatNotification {

    private static final String CHANNEL_ID = "avchat";
    private static final int NOTIFY_MISS_CALL_ID = AVChatKit.NOTIFY_CALL_ID + 1;

    private final Context context;
    private final NotificationManager manager;
    private String displayName;

    public AVChatNotification(Context context) {
        // Keeping the application context means this object holds no reference to the caller's
        // activity.
        this.context = context.getApplicationContext();
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void init(String account, String displayName) {
        // With no name given, the user info provider is asked. If the provider is absent or
        // returns null, the raw account is shown; for example, init("a1", null) with no provider
        // gives "a1".
        if (displayName == null && AVChatKit.getUserInfoProvider() != null) {
            displayName = AVChatKit.getUserInfoProvider().getUserDisplayName(account);
        }
        this.displayName = displayName == null ? account : displayName;
    }

    public void activeCallingNotification(boolean active) {
        if (active) {
            manager.notify(AVChatKit.NOTIFY_CALL_ID, build("正在与" + displayName + "通话", true));
        } else {
            manager.cancel(AVChatKit.NOTIFY_CALL_ID);
        }
    }

    public void activeMissCallNotification(boolean active) {
        if (active) {
            manager.notify(NOTIFY_MISS_CALL_ID, build(displayName + "的未接来电", false));
        } else {
            manager.cancel(NOTIFY_MISS_CALL_ID);
        }
    }

    /**
     * 点击回到应用当前的界面
     */
    private Notification build(String text, boolean ongoing) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // On API 26 and up a notification needs a channel, so this runs on every build;
            // creating a channel with an existing id does not add a second one.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "音视频通话", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A package with no launch activity yields null, and the notification then has no tap
        // action.
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(text)
                .setOngoing(ongoing)
                .setAutoCancel(!ongoing)
                .build();
    }
}
