/*
 * Holds one process-wide callback for H5 info results, in a lazily created double-checked
 * singleton; the callback stays set until it is replaced or cleared.
 */
package com.sh.sdk.shareinstall.business.support;

import com.sh.sdk.shareinstall.listener.WebInfoCallBackListener;

/**
 * 获取H5信息回调监听
 *
 */
public class WebInfoHolder {
    public static WebInfoHolder instance;
    public WebInfoCallBackListener callback;
        

    public static WebInfoHolder getInstance() {
        if (instance == null) {
            synchronized (WebInfoHolder.class) {
                if (instance == null) {
                	instance = new WebInfoHolder();
                }
            }
        }
        return instance;
    }
    
    public WebInfoCallBackListener getCallback() {
		return callback;
	}

    public void clearCallback() {
		if (callback != null) {
			callback = null;
		}
	}
    
	public void setCallback(WebInfoCallBackListener callback) {
		this.callback = callback;
	}
	
}
