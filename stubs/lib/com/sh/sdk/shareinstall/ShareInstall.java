// Stand-in for the ShareInstall SDK's entry: install attribution cannot reach its server, so it answers "no data".
package com.sh.sdk.shareinstall;

import android.content.Context;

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
    }

    /** No install parameters can be found: the listener gets the empty string, as the SDK gives when there are none. */
    public void getInstall(AppGetInstallListener listener) {
        if (listener != null) listener.onGetInstallFinish("");
    }

    /** The register report cannot be sent. */
    public void reportRegister(OnReportRegisterListener listener) {
        if (listener != null) listener.onError();
    }
}
