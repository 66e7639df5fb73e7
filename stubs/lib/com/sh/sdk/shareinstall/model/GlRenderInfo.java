// Stand-in for the ShareInstall SDK's GlRenderInfo: the WebGL vendor and renderer of this device.
package com.sh.sdk.shareinstall.model;

public class GlRenderInfo {
    private final String vendor;
    private final String renderer;

    public GlRenderInfo(String vendor, String renderer) {
        this.vendor = vendor;
        this.renderer = renderer;
    }

    public String getVendor() {
        return vendor;
    }

    public String getRenderer() {
        return renderer;
    }
}
