/*
 * Registers, guarded by a flag, a broadcast receiver for the shareinstall_notification action and
 * handles notification clicks delivered through it. The receiver accepts a broadcast only if it
 * carries a PendingIntent created by this app's own package. It then opens the click's URL in a
 * new task, optionally pinned to an explicit component, cancels the notification, tells AppUtil
 * about the click and reports it through NoticeReporter. Registration uses the application
 * context, so the receiver is not tied to the caller's lifetime.
 */
package com.sh.sdk.shareinstall.business.support;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import com.sh.sdk.shareinstall.business.helper.NoticeReporter;
import com.sh.sdk.shareinstall.business.util.AppUtil;
import com.sh.sdk.shareinstall.business.util.ValueChecks;

import java.util.concurrent.atomic.AtomicBoolean;

public class NotificationReceiverRegistrar {

    public static NotificationReceiverRegistrar instance;
    /**
     * Set before registering so later calls return early; nothing here resets it, so the receiver
     * stays registered for the life of the process.
     */
    public AtomicBoolean registered = new AtomicBoolean(false);

    public static NotificationReceiverRegistrar getInstance() {
        if (instance == null) {
            synchronized (NotificationReceiverRegistrar.class) {
                if (instance == null) {
                    instance = new NotificationReceiverRegistrar();
                }
            }
        }
        return instance;
    }

    public void registerReceiver2(Context context) {
        if (ValueChecks.isNull(context)) {
            return;
        }
        if (registered.get()) {
            return;
        }
        registered.set(true);
        context.getApplicationContext().registerReceiver(new NotificationReceiver(), new IntentFilter("shareinstall_notification"));
    }

    public class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ValueChecks.isNull(context)) {
                return;
            }

            if (ValueChecks.isNull(intent)) {
                return;
            }

            String action = intent.getAction();
            if (!"shareinstall_notification".equals(action)) {
                return;
            }

            PendingIntent sender = intent.getParcelableExtra("extra_sender");
            // The sender PendingIntent names the package that created it; a broadcast without one,
            // or with one from another package, is ignored, so only this app's own notifications
            // open URLs.
            if (sender == null || !context.getPackageName().equals(sender.getCreatorPackage())) {
                return;
            }

            // -1 marks a missing id and is passed to cancelNotification unchanged.
            int notifyId = intent.getIntExtra("extra_notify_id", -1);
            String openMode = intent.getStringExtra("extra_open_mode");
            String openUrl = intent.getStringExtra("extra_open_url");
            String pushTime = intent.getStringExtra("extra_push_time");
            String generalTaskId = intent.getStringExtra("extra_general_taskid");
            String taskId = intent.getStringExtra("extra_taskid");
            String touchType = intent.getStringExtra("extra_touchtype");
            String bwpack = intent.getStringExtra("extra_bwpack");
            String bwclass = intent.getStringExtra("extra_bwclass");

            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(openUrl));
            // Modes 2, 3 and 4 with both package and class present pin the intent to that
            // component; any other mode or a missing name lets the system resolve the URL, so mode
            // 1 with a web link opens whichever app handles it.
            if (("2".equals(openMode) || "3".equals(openMode) || "4".equals(openMode)) &&
                    !TextUtils.isEmpty(bwpack) &&
                    !TextUtils.isEmpty(bwclass)) {
                viewIntent.setClassName(bwpack, bwclass);
            }
            // Required because the receiver's context is not an activity, so the launch must start
            // its own task.
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(viewIntent);

            // 清除当前通知
            NotificationHelper.getInstance().cancelNotification(context, notifyId);
            AppUtil.onNotificationClicked(context);

            // 上报点击统计
            String _opMode = TextUtils.isEmpty(openMode) ? "" : openMode;
            String _openUrl = TextUtils.isEmpty(openUrl) ? "" : openUrl;
            String _pushTime = TextUtils.isEmpty(pushTime) ? "" : pushTime;
            String _generalTaskId = TextUtils.isEmpty(generalTaskId) ? "" : generalTaskId;
            String _taskId = TextUtils.isEmpty(taskId) ? "" : taskId;
            String _touchType = TextUtils.isEmpty(touchType) ? "" : touchType;

            // 统计通知点击
            NoticeReporter.reportNotice(context, _opMode, _openUrl, _pushTime, _generalTaskId, _taskId, "2", _touchType);
        }
    }
}
