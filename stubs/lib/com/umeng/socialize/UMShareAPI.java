// Stand-in for UMeng share's UMShareAPI: third-party sign-in is not rebuilt; it answers as when the platform app is not installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static Map<String, String> platformUser;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** For tests only: the platform user (e.g. "uid", "unionid") that getPlatformInfo returns instead of an error. */
    public static void setPlatformUserForTest(Map<String, String> user) {
        platformUser = user;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) return;
        listener.onStart(platform);
        if (platformUser != null) {
            listener.onComplete(platform, ACTION_GET_PROFILE, platformUser);
        } else {
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(platform + " is not installed"));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
