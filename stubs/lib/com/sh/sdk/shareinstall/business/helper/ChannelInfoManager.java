// Stand-in for the ShareInstall SDK's ChannelInfoManager: parses the WebGL info that webgl_info.html sends. Reading
// the channel block of a signed APK is not rebuilt (no served package reads it), so no APK channel is found.
package com.sh.sdk.shareinstall.business.helper;

import android.content.Context;

import com.sh.sdk.shareinstall.business.helper.reader.ChannelInfo;
import com.sh.sdk.shareinstall.model.GlRenderInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelInfoManager {
    private static final ChannelInfoManager INSTANCE = new ChannelInfoManager();

    public static ChannelInfoManager getInstance() {
        return INSTANCE;
    }

    public ChannelInfo getChannelInfo(Context context) {
        return null;
    }

    /** {"vendor": …, "renderer": …} as webgl_info.html posts it. */
    public GlRenderInfo parseGlInfo(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        return new GlRenderInfo(object.optString("vendor", ""), object.optString("renderer", ""));
    }
}
