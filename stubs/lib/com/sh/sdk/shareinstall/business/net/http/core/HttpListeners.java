// Stand-in for the ShareInstall SDK's image-loading HttpListeners: the answer of HttpClient.loadImage.
package com.sh.sdk.shareinstall.business.net.http.core;

import android.graphics.Bitmap;

public class HttpListeners {
    public interface ImageLoadListener {
        void onFailure(int errorCode, String msg);

        void onSuccess(Bitmap bitmap);
    }
}
