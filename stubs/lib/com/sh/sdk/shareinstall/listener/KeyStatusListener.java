// Stand-in for the ShareInstall SDK's KeyStatusListener.
package com.sh.sdk.shareinstall.listener;

public interface KeyStatusListener {
    void onSuccess();

    void onFail(String msg);
}
