// Stand-in for the ShareInstall SDK's OnReportRegisterListener.
package com.sh.sdk.shareinstall.listener;

public interface OnReportRegisterListener {
    void onSuccess();

    void onError();
}
