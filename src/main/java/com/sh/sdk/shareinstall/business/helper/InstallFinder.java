/*
 * Resolves install parameters from up to three sources in order: a share code in the APK channel
 * info, share params on the clipboard or saved from it, and a WebGL-based match request to the
 * server. getInstall starts the chain; each step either finishes with a value or hands off to the
 * next, and installStage records which step is running. Results reach the AppGetInstallListener
 * through finishWithData here or through InstallRequester, which also resets installStage; a long
 * enough result is reported with its source label and saved.
 */
package com.sh.sdk.shareinstall.business.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.sh.sdk.shareinstall.business.helper.reader.ChannelInfo;
import com.sh.sdk.shareinstall.business.support.WebInfoHolder;
import com.sh.sdk.shareinstall.business.util.AppInfo;
import com.sh.sdk.shareinstall.business.util.ClipboardHelper;
import com.sh.sdk.shareinstall.business.util.SharedPrefs;
import com.sh.sdk.shareinstall.business.util.StringUtils;
import com.sh.sdk.shareinstall.business.util.ValueChecks;
import com.sh.sdk.shareinstall.core.AppContextHolder;
import com.sh.sdk.shareinstall.listener.AppGetInstallListener;
import com.sh.sdk.shareinstall.listener.WebGListener;
import com.sh.sdk.shareinstall.listener.WebInfoCallBackListener;

import java.util.Map;

public class InstallFinder {
    // Current lookup step: 1 apk channel, 2 clipboard, 3 WebGL match; 0 when finished.
    public static int installStage = 0;
    /**
     * Set by the WebGL step just before the server request and passed on to InstallRequester.
     */
    public String webGlVendor = "";
    public String webGlRenderer = "";

    public void getInstall(Context context, String appKey, String hostUrl, AppGetInstallListener listener) {
        if (ValueChecks.isNull(context)) {
            context = AppContextHolder.getInstance().getContext();
        }
        installStage = 1;
        ChannelInfo channelInfo = ChannelInfoManager.getInstance().getChannelInfo(context);
        // A null result means no channel info could be read, so lookup moves on to the clipboard.
        if (channelInfo == null) {
            checkClipboard(context, appKey, hostUrl, listener);
            return;
        }
        Map<String, String> map = channelInfo.getExtraInfo();
        if (map != null && map.size() > 0 && map.containsKey("shareInstallCode")) {
            String backparam = map.get("shareInstallCode");
            // A code that is present but too short ends the lookup with an empty result rather
            // than falling through to the clipboard.
            if (StringUtils.isTooShort(backparam)) {
                finishWithData(context, appKey, "", "apk", listener);
            } else {
                finishWithData(context, appKey, backparam, "apk", listener);
            }
        } else {
            checkClipboard(context, appKey, hostUrl, listener);
        }
    }

    private void checkClipboard(Context context, String appKey, String hostUrl, AppGetInstallListener listener) {
        installStage = 2;
        String params = ClipboardHelper.getInstance().readShareParams();
        // Nothing usable on the clipboard: try the copy saved in SharedPrefs before falling back
        // to the WebGL match.
        if (StringUtils.isEmptyChars((CharSequence) params)) {
            String clipParam = SharedPrefs.getString(context, "clip_params", "");
            long expire = SharedPrefs.getLong(context, "clip_time", 0);
            // saved clipboard params are used for two hours
            if (!TextUtils.isEmpty(clipParam) && expire + 2 * 60 * 60 * 1000 >= System.currentTimeMillis()) {
                finishWithData(context, appKey, clipParam, "clipboard", listener);
            } else {
                fetchWebGlInfo(context, appKey, hostUrl, listener);
            }
        } else {
            finishWithData(context, appKey, params, "clipboard", listener);
            // The clipboard is cleared only after the listener has the params, so the same share
            // is not read again on the next lookup.
            ClipboardHelper.getInstance().clearClipboard();
        }
    }

    private void fetchWebGlInfo(final Context context, final String appKey, final String hostUrl, final AppGetInstallListener listener) {
        installStage = 3;
        try {
            // Registered before the view is built because GetWebGLInfo's constructor fires and
            // then clears this callback.
            WebInfoHolder.getInstance().setCallback(new WebInfoCallBackListener() {
                @Override
                public void onWebInfoErrorCallBack() {
                    finishWithData(context, appKey, "", "collision", listener);
                }
            });
            GetWebGLInfo webGLInfo = new GetWebGLInfo(context);
            // The listener is attached after construction; the bridge calls it only when the
            // loaded page runs its script.
            webGLInfo.setWebGListener(new WebGListener() {
                @Override
                public void onGetWebFinish(String vendor, String renderer) {
                    webGlVendor = vendor;
                    webGlRenderer = renderer;
                    requestInstallWithCode(context, appKey, hostUrl, listener);
                }
            });
            // Showing the view inside a Toast attaches the WebView to a window without needing an
            // activity layout.
            Toast toast = new Toast(context);
            toast.setView(webGLInfo);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        } catch (Throwable e) {
            finishWithData(context, appKey, "", "collision", listener);
        }
    }

    private void requestInstallWithCode(Context context, String appKey, String hostUrl, AppGetInstallListener listener) {
        InstallRequester installRequester = new InstallRequester();
        installRequester.requestInstallData(context, appKey, webGlVendor, webGlRenderer, hostUrl, listener);
    }

    /**
     * checkPattern labels where the value came from: "apk", "clipboard" or "collision".
     */
    private void finishWithData(Context context, String appKey, String backparam, String checkPattern, AppGetInstallListener listener) {
        installStage = 0;
        if (listener != null) {
            // Backslashes are stripped only when a listener exists; the report and save below use
            // backparam as it stands after this.
            backparam = StringUtils.removeBackslashes(backparam);
            listener.onGetInstallFinish(backparam);
        }
        // Values that StringUtils counts as too short are delivered but neither reported nor
        // saved.
        if (StringUtils.isTooShort(backparam)) {
            return;
        }
        if (ValueChecks.isNull(context)) {
            context = AppContextHolder.getInstance().getContext();
        }
        DeviceInfoReporter deviceInfoReporter = new DeviceInfoReporter();
        deviceInfoReporter.reportDeviceInfo(context, appKey, backparam, checkPattern);
        AppInfo.saveInstallParams(context, backparam);
    }
}
