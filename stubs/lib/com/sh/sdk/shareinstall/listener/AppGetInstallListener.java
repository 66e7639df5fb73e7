// Stand-in for the ShareInstall SDK's AppGetInstallListener: receives the install parameters (empty when there are none).
package com.sh.sdk.shareinstall.listener;

public interface AppGetInstallListener {
    void onGetInstallFinish(String info);
}
