// Stand-in for the ShareInstall SDK's DeviceInfoReporter: the attribution report goes to the SDK maker's server,
// which is not rebuilt, so nothing is sent.
package com.sh.sdk.shareinstall.business.helper;

import android.content.Context;

public class DeviceInfoReporter {
    public void reportDeviceInfo(Context context, String appKey, String backparam, String checkPattern) {
    }
}
