/*
 * Asks a remote config endpoint whether vs_flag is set for this device and app, and answers
 * through ConfigCallback. The request carries device model, OS version, application id and SDK
 * version. Only a parsed response whose data object holds vs_flag true yields onNeeded; every
 * other outcome, including a network failure, yields onNotNeeded.
 */
package com.sh.sdk.shareinstall.business.helper;

import android.content.Context;

import com.sh.sdk.shareinstall.business.net.http.request.HttpClient;
import com.sh.sdk.shareinstall.business.net.http.request.HttpListeners;
import com.sh.sdk.shareinstall.business.util.AppUtil;
import com.sh.sdk.shareinstall.business.util.StringUtils;
import com.sh.sdk.shareinstall.business.util.ValueChecks;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Asks the remote config whether vs_flag is set and reports the result.
 */
public class ConfigChecker {
    private static final String CONFIG_URL = "https://config.install-sdk.example/signal/config";

    public void requestConfig(Context context, final ConfigCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("device", AppUtil.getDeviceModel());
        params.put("os_version", AppUtil.getOsVersion());
        params.put("os", "android");
        params.put("application_id", AppUtil.getApplicationId(context));
        params.put("v", "1.2.5");
        HttpClient.request(CONFIG_URL, params, new HttpListeners.ResponseCallback() {
            @Override
            public void onSuccess(String body) {
                try {
                    body = StringUtils.removeWhitespace(body);
                    JSONObject resp = new JSONObject(body);
                    // optJSONObject returns null when data is absent or not an object; the next
                    // line then throws and the catch reports not needed.
                    JSONObject data = resp.optJSONObject("data");
                    // vs_flag defaults to false, so a data object without it also means not
                    // needed.
                    boolean vsFlag = data.optBoolean("vs_flag", false);
                    if (vsFlag) {
                        invokeNeeded(callback);
                    } else {
                        invokeNotNeeded(callback);
                    }
                } catch (Exception e) {
                    invokeNotNeeded(callback);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                invokeNotNeeded(callback);
            }
        });
    }

    private void invokeNeeded(ConfigCallback callback) {
        if (!ValueChecks.isNull(callback)) {
            callback.onNeeded();
        }
    }

    private void invokeNotNeeded(ConfigCallback callback) {
        if (!ValueChecks.isNull(callback)) {
            callback.onNotNeeded();
        }
    }

    /**
     * Both dispatch helpers check for null first, so a caller may pass no callback.
     */
    public interface ConfigCallback {
        void onNeeded();

        void onNotNeeded();
    }
}
