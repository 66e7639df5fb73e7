// Stand-in for the ShareInstall SDK's WebInfoCallBackListener.
package com.sh.sdk.shareinstall.listener;

public interface WebInfoCallBackListener {
    void onWebInfoErrorCallBack();
}
