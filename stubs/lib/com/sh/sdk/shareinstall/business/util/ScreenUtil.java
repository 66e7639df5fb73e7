// Stand-in for the ShareInstall SDK's ScreenUtil: the screen size in pixels.
package com.sh.sdk.shareinstall.business.util;

import android.content.Context;

public class ScreenUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
