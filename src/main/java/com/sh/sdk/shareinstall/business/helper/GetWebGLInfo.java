/*
 * A layout view that hosts a WebView to read the device's WebGL vendor and renderer strings
 * through a JavaScript bridge. The constructor inflates the layout and loads a bundled HTML page;
 * the page calls jsToApp with JSON, which is parsed, cached in SharedPrefs and passed to the
 * WebGListener. Construction failures are reported through the callback held in WebInfoHolder,
 * which is cleared whenever construction ends, so that callback must be registered before the view
 * is created.
 */
package com.sh.sdk.shareinstall.business.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.daltalin.blbl.R;
import com.sh.sdk.shareinstall.business.support.WebInfoHolder;
import com.sh.sdk.shareinstall.business.util.Logger;
import com.sh.sdk.shareinstall.business.util.SharedPrefs;
import com.sh.sdk.shareinstall.business.util.ValueChecks;
import com.sh.sdk.shareinstall.listener.WebGListener;
import com.sh.sdk.shareinstall.listener.WebInfoCallBackListener;
import com.sh.sdk.shareinstall.model.GlRenderInfo;

public class GetWebGLInfo extends LinearLayout {
    public WebView webView;
    public Context appContext;
    public WebGListener webGListener;

    public GetWebGLInfo(Context context) {
        this(context, null);
    }

    public GetWebGLInfo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GetWebGLInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The application context is kept for the SharedPrefs writes made from the bridge.
        appContext = context.getApplicationContext();
        try {
            LayoutInflater.from(context).inflate(R.layout.activity_translucent, this, true);
            initWebView();
        } catch (Exception e) {
            Logger.log(e.getMessage());
            // Only an exception while inflating or setting up the WebView reaches this callback;
            // no page-load error handler is installed.
            WebInfoCallBackListener callBackListener = WebInfoHolder.getInstance().getCallback();
            if (!ValueChecks.isNull(callBackListener)) {
                callBackListener.onWebInfoErrorCallBack();
            }
        } finally {
            // Runs on success too, so a registered callback serves a single construction.
            WebInfoHolder.getInstance().clearCallback();
        }
    }

    public void setWebGListener(WebGListener l) {
        webGListener = l;
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.web_view);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each view load the page fresh instead of from the WebView cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Exposes WebJsBridge to the page as the global object "android"; only its
        // @JavascriptInterface methods are callable from script.
        webView.addJavascriptInterface(new WebJsBridge(), "android");
        webView.loadUrl("file:///android_asset/webgl_info.html");
    }

    private void callbackWebInfo(String g_v, String r_v) {
        if (webGListener != null) {
            webGListener.onGetWebFinish(g_v, r_v);
        }
    }

    public class WebJsBridge {
        @JavascriptInterface
        public void jsToApp(String jsonParam) {
            try {
                GlRenderInfo glInfo = ChannelInfoManager.getInstance().parseGlInfo(jsonParam);
                if (!ValueChecks.isEmptyOrNull(glInfo.getVendor())) {
                    SharedPrefs.putString(appContext, "webgl_gv", glInfo.getVendor());
                }
                if (!ValueChecks.isEmptyOrNull(glInfo.getRenderer())) {
                    SharedPrefs.putString(appContext, "webgl_gr", glInfo.getRenderer());
                }
                callbackWebInfo(glInfo.getVendor(), glInfo.getRenderer());
            } catch (Exception e) {
                Logger.log(e.getMessage());
                // On failure the listener still gets two empty strings, so the caller's flow
                // continues.
                callbackWebInfo("", "");
            }
        }
    }
}
