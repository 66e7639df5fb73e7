/*
 * Checks whether the app may post notifications and builds NotificationCompat.Builder objects.
 * areNotificationsEnabled picks a check by API level: on O and above the app-level switch and the
 * given channel must both be on, on N the app-level switch alone, and below N an AppOpsManager
 * query made by reflection. buildNotificationBuilder creates a channel with id "notify" on O and
 * above. It falls back to a builder with no channel id when the API level is lower, the channel
 * constructor cannot be found, or creation throws.
 */
package com.sh.sdk.shareinstall.business.util;

import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

@SuppressWarnings("all")
public class NotificationUtils {

    public static boolean areNotificationsEnabled(Context context,String channelId) {
        boolean oPlus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        boolean result;
        if (oPlus) {
            result = isArea2(context) && isArea3(context,channelId);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            result = isArea2(context);
        } else {
            result = isArea1(context);
        }
        return result;
    }

    /**
     * True only on O and above, for an existing channel whose importance is neither NONE nor
     * UNSPECIFIED; an empty id gives false.
     */
    public static boolean isArea3(Context context, String channelId){
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (TextUtils.isEmpty(channelId)) return result;
            NotificationManager mNotificationMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel mChannel = mNotificationMgr.getNotificationChannel(channelId);
            if (mChannel == null) return result;
            if (mChannel.getImportance() == NotificationManager.IMPORTANCE_NONE
                    || mChannel.getImportance() == NotificationManager.IMPORTANCE_UNSPECIFIED) {
                return result;
            }
            return true;
        }
        return result;
    }

    /**
     * Below N this gives false, so areNotificationsEnabled uses isArea1 there instead.
     */
    public static boolean isArea2(Context context){
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        return result;
    }

    /**
     * Calls checkOpNoThrow(op, uid, package) by reflection with the value of OP_POST_NOTIFICATION
     * and gives true only for MODE_ALLOWED; any reflection or call failure is logged and gives
     * false.
     */
    public static boolean isArea1(Context context){
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            Class<?> clazz = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = clazz.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = Class.forName(AppOpsManager.class.getName()).getDeclaredField("OP_POST_NOTIFICATION");
            // For a static field the argument passed to get is ignored.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            Logger.log(e.getMessage());
            return false;
        }
    }

    public static NotificationCompat.Builder getNotificationBuilder(Context context,NotificationManager notificationManager){
        return buildNotificationBuilder(context,notificationManager);
    }

    /**
     * Gives null for a null context or manager. Below O, or when isChannelApiAvailable is false,
     * it returns a builder with no channel id. Otherwise it uses createNotificationBuilder, and
     * any Throwable from that falls back to the channel-less builder.
     */
    public static NotificationCompat.Builder buildNotificationBuilder(Context context,NotificationManager notificationManager){
        NotificationCompat.Builder mbuilder = null;
        if (ValueChecks.isNull(context)) return mbuilder;
        if (ValueChecks.isNull(notificationManager)) return mbuilder;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return new NotificationCompat.Builder(context, (String) null);
        if (!isChannelApiAvailable()) return new NotificationCompat.Builder(context, (String) null);
        try {
            mbuilder = createNotificationBuilder(context,notificationManager);
        } catch (Throwable e) {
            Logger.log(e.getMessage());
            mbuilder = new NotificationCompat.Builder(context, (String) null);
        }
        return mbuilder;
    }

    /**
     * Repeats the same guards so it can be called on its own. Each call creates the "notify"
     * channel with high importance, red lights, vibration and no badge, and binds the builder to
     * that id.
     */
    public static NotificationCompat.Builder createNotificationBuilder(Context context,NotificationManager notificationManager){
        NotificationCompat.Builder mbuilder = null;
        NotificationChannel mChannel = null;
        if (ValueChecks.isNull(context)) return mbuilder;
        if (ValueChecks.isNull(notificationManager)) return mbuilder;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return new NotificationCompat.Builder(context, (String) null);
        if (!isChannelApiAvailable()) return new NotificationCompat.Builder(context, (String) null);
        try {
            String mChannelId = "notify";
            String mChannelName = "未分类";
            mChannel = new NotificationChannel(mChannelId, mChannelName, NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            mChannel.setLightColor(android.graphics.Color.RED);
            mChannel.enableVibration(true);
            // Platform vibration patterns alternate off and on durations in milliseconds, starting
            // with a wait.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(mChannel);
            mbuilder = new NotificationCompat.Builder(context,mChannelId);
        } catch (Throwable e) {
            Logger.log(e.getMessage());
            mbuilder = new NotificationCompat.Builder(context, (String) null);
        }
        return mbuilder;
    }

    /**
     * Looks up the (Context, String) constructor of NotificationCompat.Builder by its class name.
     */
    public static boolean isChannelApiAvailable(){
        try {
            Class<?> classBuidler = Class.forName("androidx.core.app.NotificationCompat$Builder");
            Constructor constructor = classBuidler.getConstructor(new Class[]{Context.class, String.class});
            return !ValueChecks.isNull(constructor);
        } catch (Exception e) {
            Logger.log(e.getMessage());
            return false;
        }
    }
}
