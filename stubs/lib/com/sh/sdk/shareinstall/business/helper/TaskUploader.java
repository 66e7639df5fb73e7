// Stand-in for the ShareInstall SDK's TaskUploader: the periodic status report goes to the SDK maker's server,
// which is not rebuilt, so nothing is sent.
package com.sh.sdk.shareinstall.business.helper;

import android.content.Context;

import java.util.Map;

public class TaskUploader {
    public void uploadStatus(Context context, Map<String, String> status) {
    }
}
