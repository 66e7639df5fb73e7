/*
 * Passes the tag and the message straight to android.util.Log at info or debug level.
 */
package com.daltalin.blbl.im.avchatkit.common.log;

import android.util.Log;

/**
 * 音视频通话日志
 */
public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
