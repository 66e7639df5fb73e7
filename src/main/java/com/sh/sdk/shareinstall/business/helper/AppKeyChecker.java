/*
 * Checks an app key with the server and reports the verdict to a KeyStatusListener. verifyAppKey
 * sends the key with the application id, SDK version and OS version to the given host. The
 * response callback maps the returned status to onSuccess or to onFail with a message; a null
 * context, a network failure or an unparsable body all end in onFail.
 */
package com.sh.sdk.shareinstall.business.helper;

import android.content.Context;

import com.sh.sdk.shareinstall.business.net.http.request.HttpClient;
import com.sh.sdk.shareinstall.business.net.http.request.HttpListeners;
import com.sh.sdk.shareinstall.business.util.AppUtil;
import com.sh.sdk.shareinstall.business.util.StringUtils;
import com.sh.sdk.shareinstall.business.util.ValueChecks;
import com.sh.sdk.shareinstall.listener.KeyStatusListener;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Verifies the developer-supplied appKey against the server.
 */
public class AppKeyChecker {
    public void verifyAppKey(Context context, String appKey, String hostUrl, final KeyStatusListener listener) {
        if (ValueChecks.isNull(context)) {
            onKeyFailed(listener, "context 为空");
            return;
        }
        // Request fields: the key, the app's application id, a fixed SDK version string and
        // "android" followed by the OS version.
        HashMap params = new HashMap();
        params.put("appkey", appKey);
        params.put("applicationid", AppUtil.getApplicationId(context));
        params.put("v", "1.2.5");
        params.put("os", "android" + AppUtil.getOsVersion());
        HttpClient.request(hostUrl, params, new HttpListeners.ResponseCallback() {
            @Override
            public void onSuccess(String body) {
                try {
                    body = StringUtils.removeWhitespace(body);
                    JSONObject resp = new JSONObject(body);
                    String status = resp.optString("status", "");
                    boolean appkey = resp.optBoolean("appkey", false);
                    // Success needs both checks: status "0" with appkey false still falls through
                    // to the generic failure message at the end.
                    if (appkey && "0".equals(status)) {
                        onKeyValid(listener);
                    } else if ("1".equals(status)) {
                        onKeyFailed(listener, "包名与appkey不一致");
                    } else if ("-1".equals(status)) {
                        onKeyFailed(listener, "系统错误");
                    } else if ("-2".equals(status)) {
                        onKeyFailed(listener, "没有上传apk包到官网控制台");
                    } else if ("-3".equals(status)) {
                        onKeyFailed(listener, "apk包中没有填写appkey");
                    } else if ("-4".equals(status)) {
                        onKeyFailed(listener, "appkey已过期");
                    } else {
                        onKeyFailed(listener, "appkey校验失败");
                    }
                } catch (Exception e) {
                    // A JSON parse error passes the exception's own message to the listener.
                    onKeyFailed(listener, e.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String error) {
                onKeyFailed(listener, "onFailure:" + error);
            }
        });
    }

    /**
     * Both result helpers accept a null listener and then drop the result.
     */
    private void onKeyValid(KeyStatusListener listener) {
        if (listener != null)
            listener.onSuccess();
    }

    private void onKeyFailed(KeyStatusListener listener, String msg) {
        if (listener != null) listener.onFail(msg);
    }
}
