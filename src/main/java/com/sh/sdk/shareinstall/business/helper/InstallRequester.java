/*
 * Sends a device fingerprint to the server and delivers the share code it matches to an
 * AppGetInstallListener. requestInstallData builds a JSON object of screen density, WebGL vendor
 * and renderer, OS, SDK version, local IP, screen size in dp and the app key, encodes it with
 * Codec into a single "code" parameter and sends it to the given URL. Results end in
 * finishInstall, which resets InstallFinder.installStage, delivers a value ("" on failure) and
 * saves it when a context exists. A matched code is also reported with the "collision" source.
 */
package com.sh.sdk.shareinstall.business.helper;

import android.content.Context;
import android.text.TextUtils;

import com.sh.sdk.shareinstall.business.net.http.request.HttpClient;
import com.sh.sdk.shareinstall.business.net.http.request.HttpListeners;
import com.sh.sdk.shareinstall.business.util.AppInfo;
import com.sh.sdk.shareinstall.business.util.AppUtil;
import com.sh.sdk.shareinstall.business.util.Codec;
import com.sh.sdk.shareinstall.business.util.NetworkUtil;
import com.sh.sdk.shareinstall.business.util.ScreenUtil;
import com.sh.sdk.shareinstall.business.util.SharedPrefs;
import com.sh.sdk.shareinstall.business.util.StringUtils;
import com.sh.sdk.shareinstall.business.util.ValueChecks;
import com.sh.sdk.shareinstall.listener.AppGetInstallListener;

import java.util.HashMap;

import org.json.JSONObject;

public class InstallRequester {
    public void requestInstallData(final Context context, final String appKey, String gvendor, String grender, String url, final AppGetInstallListener listener) {
        if (ValueChecks.isNull(context)) {
            // With no context nothing can be measured; the listener gets "" and finishInstall
            // skips the save because the context is null.
            finishEmpty(context, listener);
            return;
        }
        float sP = context.getResources().getDisplayMetrics().density;
        // Values cached by the WebGL bridge win; the gvendor and grender arguments are used only
        // when the cache is empty.
        String gv = SharedPrefs.getString(context, "webgl_gv", "");
        String gr = SharedPrefs.getString(context, "webgl_gr", "");
        HashMap<String, String> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sp", "" + sP);
            jsonObject.put("gv", !TextUtils.isEmpty(gv) ? StringUtils.removeWhitespace(gv) : StringUtils.removeWhitespace(gvendor));
            jsonObject.put("gr", !TextUtils.isEmpty(gr) ? StringUtils.removeWhitespace(gr) : StringUtils.removeWhitespace(grender));
            jsonObject.put("os", "android");
            jsonObject.put("osver", AppUtil.getOsVersion());
            jsonObject.put("v", "1.2.5");
            jsonObject.put("li", NetworkUtil.getLocalIp(true));
            // Pixels are divided by density to give dp: a 1080 x 2400 screen at density 2.75 gives
            // 392 x 872 after the int cast truncates.
            int swWidth = (int) (ScreenUtil.getScreenWidth(context) / sP);
            int swHeight = (int) (ScreenUtil.getScreenHeight(context) / sP);
            // the shorter side is always sent as the width
            if (swWidth > swHeight) {
                jsonObject.put("sw", String.valueOf(swHeight));
                jsonObject.put("sh", String.valueOf(swWidth));
            } else {
                jsonObject.put("sw", String.valueOf(swWidth));
                jsonObject.put("sh", String.valueOf(swHeight));
            }
            jsonObject.put("appkey", appKey);
        } catch (Exception e) {

        }
        // If a put failed, the object still holds the fields added before it and is sent as it is.
        params.put("code", Codec.encodeText(jsonObject.toString()));

        HttpClient.request(url, params, new HttpListeners.ResponseCallback() {
            @Override
            public void onSuccess(String body) {
                body = StringUtils.removeWhitespace(body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String status = jsonObject.optString("status", "");
                    if ("0".equals(status)) {
                        String cus = jsonObject.optString("cus", "");
                        String shareInstallCode;
                        // cus counts only when StringUtils.isTooShort rejects it as too short;
                        // otherwise the listener gets "".
                        if (!StringUtils.isTooShort(cus)) {
                            shareInstallCode = StringUtils.removeBackslashes(cus);
                        } else {
                            shareInstallCode = "";
                        }
                        // The listener gets its value before the device report is started.
                        finishInstall(context, shareInstallCode, listener);
                        if (!StringUtils.isTooShort(cus)) {
                            DeviceInfoReporter deviceInfoReporter = new DeviceInfoReporter();
                            // The report carries the same backslash-stripped code that was
                            // delivered.
                            deviceInfoReporter.reportDeviceInfo(context, appKey, StringUtils.removeBackslashes(cus), "collision");
                        }
                    } else {
                        // Any status other than "0", including a missing one, ends with an empty
                        // result.
                        finishEmpty(context, listener);
                    }
                } catch (Exception excep) {
                    finishEmpty(context, listener);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                // A network failure also ends with "", so the listener hears back even when the
                // server is unreachable.
                finishInstall(context, "", listener);
            }
        });
    }

    private void finishInstall(Context context, String backparam, AppGetInstallListener listener) {
        // Resets the stage shared with InstallFinder so the lookup counts as finished, even for an
        // empty result.
        InstallFinder.installStage = 0;
        if (listener != null)
            listener.onGetInstallFinish(backparam);
        if (ValueChecks.isNull(context)) return;
        // The value is saved even when empty, unlike InstallFinder.finishWithData, which skips
        // values that are too short.
        AppInfo.saveInstallParams(context, backparam);
    }

    private void finishEmpty(Context context, AppGetInstallListener listener) {
        finishInstall(context, "", listener);
    }
}
