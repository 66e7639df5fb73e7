// Stand-in for the ShareInstall SDK's AppUtil: the app key (manifest meta-data "com.sh.sdk.shareinstall.APP_KEY"),
// the package, the device and whether the app is in the foreground.
package com.sh.sdk.shareinstall.business.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;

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
