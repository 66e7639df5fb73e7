// Stand-in for the ShareInstall SDK's WebGListener: receives the WebGL vendor and renderer.
package com.sh.sdk.shareinstall.listener;

public interface WebGListener {
    void onGetWebFinish(String vendor, String renderer);
}
