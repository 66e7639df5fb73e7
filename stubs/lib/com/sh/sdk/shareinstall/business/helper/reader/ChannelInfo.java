// Stand-in for the ShareInstall SDK's ChannelInfo: the extra key/value pairs of an APK's channel block.
package com.sh.sdk.shareinstall.business.helper.reader;

import java.util.Map;

public class ChannelInfo {
    private final Map<String, String> extraInfo;

    public ChannelInfo(Map<String, String> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }
}
