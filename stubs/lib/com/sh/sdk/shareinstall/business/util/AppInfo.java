// Stand-in for the ShareInstall SDK's AppInfo: keeps the last install parameters in the "shareinstall" preferences.
package com.sh.sdk.shareinstall.business.util;

import android.content.Context;

public class AppInfo {
    public static void saveInstallParams(Context context, String params) {
        SharedPrefs.putString(context, "install_params", params);
    }
}
