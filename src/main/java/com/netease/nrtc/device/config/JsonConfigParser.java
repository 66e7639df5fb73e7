/*
 * Loads a JSON device-config document into a map with at most two entries, "default" and "extra",
 * each a flat map of checked settings. parse reads the whole stream, and a missing section is left
 * out of the result. When the allowed-key list set by setAllowedKeys is empty, every entry of a
 * section is kept. Otherwise only the named child objects of each section are read and merged.
 * Each value passes through the inherited verify check, and any value it turns into null is
 * dropped.
 */
package com.netease.nrtc.device.config;

import android.text.TextUtils;

import com.netease.yunxin.base.trace.Trace;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONException;

/**
 * The inherited ConfigParser options are passed to super unchanged, and verify decides which
 * values survive.
 */
public class JsonConfigParser extends ConfigParser {
    /**
     * Names of child objects to read inside "default" and "extra". It is kept free of duplicates
     * and empty strings in first-seen order, and an empty list means the whole section is parsed.
     */
    public final List<String> allowedKeys;

    public JsonConfigParser(ConfigParser.ConfigParserOptions configParseroperOptions) {
        super(configParseroperOptions);
        allowedKeys = new ArrayList<>(0);
    }

    /**
     * Replaces the list rather than adding to it, so a null or empty argument resets the parser to
     * parsing everything.
     */
    public void setAllowedKeys(List<String> keys) {
        allowedKeys.clear();
        if (keys != null && keys.size() > 0) {
            for (String key : keys) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                if (!allowedKeys.contains(key)) {
                    allowedKeys.add(key);
                }
            }
        }
    }

    @Override
    public Map<String, Object> parseFile(String file) throws IOException {
        return parse(new FileInputStream(file));
    }

    @Override
    public Map<String, Object> parse(InputStream inputStream) throws IOException {
        StringBuilder jsonStringBuilder = new StringBuilder();
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        // readLine drops line breaks, so the lines are joined with no separator between them.
        while ((line = bufferedReader.readLine()) != null) {
            jsonStringBuilder.append(line);
        }
        bufferedReader.close();

        // Empty input, like malformed JSON, yields an immutable empty map instead of an exception.
        if (jsonStringBuilder.length() > 0) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(jsonStringBuilder.toString());
            } catch (JSONException e) {
                Trace.e("JsonParser", "parse error: " + e.getMessage());
                return Collections.emptyMap();
            }
            Map<String, Object> dataMap = new HashMap<>();
            // With no allowed keys the whole section is parsed
            boolean parseAll = allowedKeys.size() == 0;
            // On Android, JSONObject.NULL equals both a JSON null and a missing key (opt returns
            // null), so neither case adds a "default" entry. optJSONObject then filters out
            // non-object values.
            if (!JSONObject.NULL.equals(jsonObject.opt("default"))) {
                JSONObject defaultJsonObject = jsonObject.optJSONObject("default");
                if (defaultJsonObject != null) {
                    Map<String, Object> defaultMap = new HashMap<>();
                    if (!parseAll) {
                        // Child maps are merged in list order, so a later key overwrites an
                        // earlier one. With allowed keys ["a","b"] and default
                        // {"a":{"x":1},"b":{"x":2}}, the result is {"x":2}, and a missing child
                        // adds nothing.
                        for (String key : allowedKeys) {
                            defaultMap.putAll(parseObject(defaultJsonObject.optJSONObject(key)));
                        }
                    } else {
                        defaultMap.putAll(parseObject(defaultJsonObject));
                    }
                    dataMap.put("default", defaultMap);
                }
            }

            if (!JSONObject.NULL.equals(jsonObject.opt("extra"))) {
                JSONObject extraJsonObject = jsonObject.optJSONObject("extra");
                if (extraJsonObject != null) {
                    Map<String, Object> extraMap = new HashMap<>();
                    if (!parseAll) {
                        for (String key : allowedKeys) {
                            extraMap.putAll(parseObject(extraJsonObject.optJSONObject(key)));
                        }
                    } else {
                        extraMap.putAll(parseObject(extraJsonObject));
                    }
                    dataMap.put("extra", extraMap);
                }
            }
            return dataMap;
        }
        return Collections.emptyMap();
    }

    /**
     * Returns a flat map of one object's own keys, without descending into nested objects itself.
     * A null object gives an immutable empty map.
     */
    private Map<String, Object> parseObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return Collections.emptyMap();
        }
        Iterator iterator = jsonObject.keys();
        Map<String, Object> map = new HashMap<>();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            Object value = verify(key, jsonObject.opt(key));
            if (value != null) {
                map.put(key, value);
            } else {
                Trace.w("JsonParser", "verify fails, discard by key -> " + key);
            }
        }
        return map;
    }
}
