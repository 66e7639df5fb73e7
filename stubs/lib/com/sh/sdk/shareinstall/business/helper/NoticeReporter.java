// Stand-in for the ShareInstall SDK's NoticeReporter: a notification's statistics go to the SDK maker's server,
// which is not rebuilt, so nothing is sent.
package com.sh.sdk.shareinstall.business.helper;

import android.content.Context;

public class NoticeReporter {
    public static void reportNotice(Context context, String openMode, String openUrl, String pushTime,
                                    String generalTaskId, String taskId, String action, String touchType) {
    }
}
