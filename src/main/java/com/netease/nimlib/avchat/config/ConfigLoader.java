/*
 * Loads a stream-encryption setting as a map, and only when the app's package name contains
 * DEMO_PACKAGE. loadConfig tries a JSON string kept in SharedPreferences first and falls back to a
 * server.conf asset. Both sources go through parseConfigJson, so either yields a map holding
 * nrtc_stream_enc_key and nrtc_stream_enc_type, or null.
 */
package com.netease.nimlib.avchat.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;

public class ConfigLoader {

    private static final String DEMO_PACKAGE = "com.netease.nim";

    public static HashMap<String, Object> loadConfig(Context context) {
        if (context == null) {
            return null;
        }

        String packageName = context.getPackageName();
        if (packageName == null || !packageName.contains(DEMO_PACKAGE)) {
            return null;
        }

        // An enabled private config that parses with a key wins; a null here, for any reason,
        // falls through to the asset.
        HashMap<String, Object> config = loadPrivateConfig(context);
        if (config != null) {
            return config;
        }

        return loadAssetConfig(context);
    }

    /**
     * 读取 SharedPreferences 中启用的私有配置
     */

    public static HashMap<String, Object> loadPrivateConfig(Context context) {
        SharedPreferences privateConfigSP = context.getSharedPreferences("nim_demo_private_config", Context.MODE_PRIVATE);
        // The stored JSON counts only when private_config_enable is set; otherwise null is
        // returned without reading it.
        if (privateConfigSP != null && privateConfigSP.getBoolean("private_config_enable", false)) {
            String config = privateConfigSP.getString("private_config_json", null);
            return parseConfigJson(config);
        }

        return null;
    }

    public static HashMap<String, Object> loadAssetConfig(Context context) {
        AssetManager assetManager = context.getAssets();
        String[] files;
        try {
            files = assetManager.list("");
            // Listing the asset root first lets a missing server.conf return null without trying
            // to open it.
            if (files == null || !Arrays.asList(files).contains("server.conf")) {
                return null;
            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        BufferedReader bf = null;
        StringBuffer configJson = null;

        try {
            bf = new BufferedReader(new InputStreamReader(assetManager.open("server.conf")));
            configJson = new StringBuffer();
            String line;
            // Lines are joined without separators, which keeps JSON valid unless a string value
            // spans lines.
            while ((line = bf.readLine()) != null) {
                configJson.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {

                }
            }
        }
        // configJson is still null when opening the asset failed, and TextUtils.isEmpty treats
        // null as empty, so that case also returns null.
        if (TextUtils.isEmpty(configJson)) {
            return null;
        }
        return parseConfigJson(configJson.toString());
    }

    public static HashMap<String, Object> parseConfigJson(String configJson) {
        HashMap<String, Object> serverConfig = null;
        try {
            serverConfig = new HashMap<>();
            JSONObject config = new JSONObject(configJson);

            String encKey = config.optString("nrtc_stream_enc_key", "");
            // An empty or absent key rejects the whole config; the type is optional and defaults
            // to 0.
            if (TextUtils.isEmpty(encKey)) {
                return null;
            } else {
                serverConfig.put("nrtc_stream_enc_key", encKey);
            }
            int mediaEncType = config.optInt("nrtc_stream_enc_type", 0);
            serverConfig.put("nrtc_stream_enc_type", mediaEncType);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return serverConfig;
    }

}
