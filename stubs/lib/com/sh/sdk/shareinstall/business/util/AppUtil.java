// Stand-in for the ShareInstall SDK's AppUtil: the app key (manifest meta-data "com.sh.sdk.shareinstall.APP_KEY"),
// the package, the device, whether the app is in the foreground or holds a permission, and the status that the
// periodic report carries (the app and device, as the config request sends them).
package com.sh.sdk.shareinstall.business.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppUtil {
    public static String getAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) return info.metaData.getString("com.sh.sdk.shareinstall.APP_KEY", "");
        } catch (PackageManager.NameNotFoundException e) {
            Logger.log(e.getMessage());
        }
        return "";
    }

    public static String getApplicationId(Context context) {
        return context.getPackageName();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The caller reports the click through NoticeReporter; nothing else of it is kept here. */
    public static void onNotificationClicked(Context context) {
    }

    public static Map<String, String> getStatusInfo(Context context) {
        Map<String, String> status = new HashMap<>();
        status.put("device", getDeviceModel());
        status.put("os_version", getOsVersion());
        status.put("os", "android");
        status.put("application_id", getApplicationId(context));
        return status;
    }

    public static void checkForeground(Context context, BooleanCallback callback) {
        boolean inForeground = false;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (context.getPackageName().equals(process.processName)
                        && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    inForeground = true;
                }
            }
        }
        callback.onResult(inForeground);
    }

    public interface BooleanCallback {
        void onResult(boolean value);
    }
}
