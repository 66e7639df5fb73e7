// Stand-in for the ShareInstall SDK's entry: hands the install lookup to the SDK's InstallFinder (APK channel, clipboard,
// then the attribution server at the "shareinstall.hostUrl" system property, none by default).
package com.sh.sdk.shareinstall;

import android.content.Context;

import com.sh.sdk.shareinstall.business.helper.InstallFinder;
import com.sh.sdk.shareinstall.business.util.AppUtil;
import com.sh.sdk.shareinstall.business.util.ClipboardHelper;
import com.sh.sdk.shareinstall.core.AppContextHolder;
import com.sh.sdk.shareinstall.listener.AppGetInstallListener;
import com.sh.sdk.shareinstall.listener.OnReportRegisterListener;

public class ShareInstall {
    private static final ShareInstall INSTANCE = new ShareInstall();

    public static ShareInstall getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        AppContextHolder.getInstance().setContext(context);
        ClipboardHelper.getInstance().init(context);
    }

    /** The listener gets the install parameters (JSON), or the empty string when there are none. */
    public void getInstall(AppGetInstallListener listener) {
        Context context = AppContextHolder.getInstance().getContext();
        new InstallFinder().getInstall(context, AppUtil.getAppKey(context), System.getProperty("shareinstall.hostUrl", ""), listener);
    }

    /** The register report cannot be sent. */
    public void reportRegister(OnReportRegisterListener listener) {
        if (listener != null) listener.onError();
    }
}
