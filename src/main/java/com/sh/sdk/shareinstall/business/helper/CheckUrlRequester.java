/*
 * Requests a pair of check URLs for an app key from a fixed server endpoint and hands them to a
 * CheckUrlCallback. One callback method runs per response: onCheckUrls when the body carries Code
 * "200" and both Url1 and Url2 are non-empty, onCheckFailed for every other body, a parse error or
 * a network failure.
 */
package com.sh.sdk.shareinstall.business.helper;

import com.sh.sdk.shareinstall.business.net.http.request.HttpClient;
import com.sh.sdk.shareinstall.business.net.http.request.HttpListeners;
import com.sh.sdk.shareinstall.business.util.ValueChecks;
import com.sh.sdk.shareinstall.model.CheckUrlInfo;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Fetches the check URLs for an appKey from the server.
 */
public class CheckUrlRequester {
    public void requestCheckUrls(String appKey, final CheckUrlCallback callback) {
        HashMap params = new HashMap();
        params.put("ctype", "2");
        params.put("appkey", appKey);
        HttpClient.request("https://check.install-sdk.example/wwwroot", params, new HttpListeners.ResponseCallback() {
            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject object = new JSONObject(body);
                    String code = object.optString("Code", "");
                    if ("200".equals(code)) {
                        String url1 = object.optString("Url1", "");
                        String url2 = object.optString("Url2", "");
                        // Both URLs are required; a response carrying only one of them counts as a
                        // failure.
                        if (ValueChecks.isEmptyOrNull(url1) || ValueChecks.isEmptyOrNull(url2)) {
                            deliverFailure(callback);
                            return;
                        }
                        CheckUrlInfo urls = new CheckUrlInfo();
                        // The setters chain on the same CheckUrlInfo; Report defaults to 0 when
                        // the field is absent.
                        urls.setUrl1(url1).setUrl2(url2).setReport(object.optInt("Report", 0));
                        deliverUrls(callback, urls);
                    } else {
                        deliverFailure(callback);
                    }
                } catch (Exception e) {
                    deliverFailure(callback);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                deliverFailure(callback);
            }
        });
    }

    private void deliverUrls(CheckUrlCallback callback, CheckUrlInfo urls) {
        if (callback != null) callback.onCheckUrls(urls);
    }

    private void deliverFailure(CheckUrlCallback callback) {
        if (callback != null) callback.onCheckFailed();
    }

    /**
     * Receives the outcome of requestCheckUrls; a null callback is allowed and then nothing is
     * delivered.
     */
    public interface CheckUrlCallback {
        void onCheckUrls(CheckUrlInfo urls);

        void onCheckFailed();
    }
}
