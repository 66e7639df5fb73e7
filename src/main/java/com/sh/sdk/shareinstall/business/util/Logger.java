/*
 * Sends messages with tag "m" to logWithTag, whose body is empty, so nothing prints.
 */
package com.sh.sdk.shareinstall.business.util;

public class Logger {
    public final static String TAG = "m";

    public static void log(String message) {
        logWithTag(TAG, message);
    }

    // 日志输出已关闭
    public static void logWithTag(String tag, String message) {
    }
}
