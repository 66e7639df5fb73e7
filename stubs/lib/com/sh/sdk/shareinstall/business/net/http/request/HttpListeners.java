// Stand-in for the ShareInstall SDK's HttpListeners: the answer of an HttpClient request.
package com.sh.sdk.shareinstall.business.net.http.request;

public class HttpListeners {
    public interface ResponseCallback {
        void onSuccess(String body);

        void onFailure(int code, String error);
    }
}
