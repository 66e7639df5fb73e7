package com.sh.sdk.shareinstall.business.helper;

import com.sh.sdk.shareinstall.business.net.http.request.HttpClient;
import com.sh.sdk.shareinstall.business.net.http.request.HttpListeners;
import com.sh.sdk.shareinstall.business.util.ValueChecks;
import com.sh.sdk.shareinstall.model.CheckUrlInfo;

import java.util.HashMap;

import l0.c.c;

/**
 * Fetches the check URLs for an appKey from the server.
 */
public class CheckUrlRequester {
    public void requestCheckUrls(String appKey, final CheckUrlCallback callback) {
        HashMap params = d.d.a.a.a_2.N(
            "ctype", "2",
            "appkey", appKey
        );
        HttpClient.request("https://check.install-sdk.example/wwwroot", params, new HttpListeners.ResponseCallback() {
            @Override
            public void onSuccess(String body) {
                try {
                    c object = new c(body);
                    String code = object.x("Code", "");
                    if ("200".equals(code)) {
                        String url1 = object.x("Url1", "");
                        String url2 = object.x("Url2", "");
                        if (ValueChecks.isEmptyOrNull(url1) || ValueChecks.isEmptyOrNull(url2)) {
                            deliverFailure(callback);
                            return;
                        }
                        CheckUrlInfo urls = new CheckUrlInfo();
                        urls.setUrl1(url1).setUrl2(url2).setReport(object.r("Report", 0));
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

    public interface CheckUrlCallback {
        void onCheckUrls(CheckUrlInfo urls);

        void onCheckFailed();
    }
}
