/*
 * Reads share parameters from an HTML link on the clipboard, and can wipe the clipboard. The
 * single shared instance must get init before use, which stores the application context and the
 * clipboard service. readShareParams decodes a Base64 JSON payload from the link's value
 * attribute. It checks the payload's app key against AppUtil.getAppKey and its timestamp against a
 * two-hour window. It then returns the remaining JSON and saves it and the timestamp in
 * SharedPrefs under "clip_params" and "clip_time".
 */
package com.sh.sdk.shareinstall.business.util;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import org.json.JSONObject;

/**
 * 剪切板操作
 */
public class ClipboardHelper {
    public Context context;
    public ClipboardManager clipboardManager;

    public static ClipboardHelper instance = null;

    /**
     * Double-checked lazy creation under the class lock; instance is a plain static field.
     */
    public static ClipboardHelper getInstance() {
        if(null == instance) {
            synchronized(ClipboardHelper.class) {
                if(null == instance) {
                    instance = new ClipboardHelper();
                }
            }
        }
        return instance;
    }
    /**
     * 初始化剪切板管理器
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        clipboardManager = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
    }
    /**
     * Replaces the primary clip with empty plain text; init must run first so clipboardManager is
     * set.
     */
    public void clearClipboard() {
        ClipData clipData = ClipData.newPlainText("clear clipboard", "");
        clipboardManager.setPrimaryClip(clipData);
    }

    public String readShareParams() {
        ClipData clip = null;
        if (null == clipboardManager) {
            return "";
        }
        if (clipboardManager.hasPrimaryClip()) {
            clip = clipboardManager.getPrimaryClip();
        }
        // Gives "" when nothing is on the clipboard or the first item has empty text.
        if(clip == null || TextUtils.isEmpty(clip.getItemAt(0).getText())){
            return "";
        }
        String clipTxt = "";
        try {
            ClipDescription description = clipboardManager.getPrimaryClipDescription();
            String mimeType =  description.getMimeType(0);//根据索引取得对应的mimeType
            // Only an HTML first item is parsed; any other type gives "".
            if (ClipDescription.MIMETYPE_TEXT_HTML.equals(mimeType)) {
                CharSequence data = clip.getItemAt(0).getHtmlText();
                String str = data.toString();
                if(!TextUtils.isEmpty(str) && str.startsWith("<a value=")){
                    // "<a value=\"" is 10 characters, so the payload runs from just after the
                    // opening quote to the quote before the class attribute.
                    String base64Str = str.substring(10, str.indexOf("\" class=\""));
                    byte[] data64 = Base64.decode(base64Str.getBytes() , Base64.DEFAULT);
                    String json = new String(data64);
                    if(StringUtils.isTooShort(json)){
                        return clipTxt;
                    }
                    JSONObject root = new JSONObject(json);
                    if(!root.has("shareInstallCode")){
                        return "";
                    }
                    JSONObject shareInstallCode = root.optJSONObject("shareInstallCode");
                    String appKey = shareInstallCode.optString("appkey","");
                    String timestamp = shareInstallCode.optString("timestamp","");
                    if(!TextUtils.isEmpty(AppUtil.getAppKey(context)) && !TextUtils.isEmpty(appKey)
                            && AppUtil.getAppKey(context).equals(appKey)
                            && !TextUtils.isEmpty(timestamp)){
                        // Appending "000" turns seconds into milliseconds: "100" becomes 100000
                        // ms, so the deadline is 100000 + 7200000 = 7300000 ms.
                        Long time =  Long.valueOf(timestamp + "000"); // ms
                        long now = time + 60 * 60 * 2 * 1000; // 2 hour
                        if(now < System.currentTimeMillis()){
                            return "";
                        }
                        // The key is dropped so only the share parameters are returned and stored.
                        root.remove("shareInstallCode");
                        clipTxt = root.toString();
                        SharedPrefs.putString(context,"clip_params",clipTxt);
                        SharedPrefs.putLong(context,"clip_time",Long.valueOf(timestamp+"000"));
                    }
                }
            }
        } catch (Exception e) {
            // A decode or parse error is logged, and the method returns whatever clipTxt holds.
            Logger.log(e.getMessage());
        }
        return clipTxt;
    }
}
