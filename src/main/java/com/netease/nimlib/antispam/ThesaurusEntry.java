/*
 * Parses one thesaurus entry and distributes its keys into lists owned by the caller, chosen by
 * action type. The entry's operate, match and config act as defaults: each nested ThesaurusKey
 * falls back to them when its own value is 0 or empty. The key's resulting operate decides which
 * list receives it.
 */
package com.netease.nimlib.antispam;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class ThesaurusEntry {

    public String name;

    public int operate;

    public int match;

    public String config;

    public int getOperate() {
        return operate;
    }

    /**
     * Action types; a key whose operate resolves to anything else, including 0, is added to no
     * list.
     */
    public final static int INTELLIGENT_REPLACE = 1;
    public final static int INTELLIGENT_FILTRATION = 2;
    public final static int NOT_PASS = 3;

    public ThesaurusEntry(JSONObject object,
                          List<ThesaurusKey> replaceKeys,
                          List<ThesaurusKey> intelligentKeys,
                          List<ThesaurusKey> notPassKeys) {
        try {
            name = object.optString("name", "");
            operate = object.optInt("operate", 0);
            match = object.optInt("match", 0);
            config = object.optString("config", "");
            // A missing or non-array keys field throws and is caught below, leaving the entry's
            // scalar fields set but adding no keys; keys added before a later failure stay in the
            // lists.
            JSONArray keys = object.getJSONArray("keys");
            for (int i = 0; i < keys.length(); i++) {
                JSONObject keyJson = keys.getJSONObject(i);
                ThesaurusKey key = new ThesaurusKey(keyJson, match, operate, config);
                switch (key.getOperate()){
                    case INTELLIGENT_REPLACE:
                        replaceKeys.add(key);
                        break;
                    case INTELLIGENT_FILTRATION:
                        intelligentKeys.add(key);
                        break;
                    case NOT_PASS:
                        notPassKeys.add(key);
                        break;
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static class ThesaurusKey {
        public String key;

        public int match = 0;

        public int operate = 0;

        public String config = "";

        public String getKey() {
            return key;
        }

        public int getMatch() {
            return match;
        }

        public int getOperate (){
            return operate;
        }

        public ThesaurusKey (JSONObject keyJson, int topMatch, int topOperate, String topConfig) {
            try {
                // If key is missing this throws before the other fields are read, so match,
                // operate and config keep 0, 0 and empty; with operate 0 the entry's switch drops
                // the key.
                key = keyJson.getString("key");
                match = keyJson.optInt("match", 0);
                operate = keyJson.optInt("operate", 0);
                config = keyJson.optString("config", "");
                // Zero or empty means inherit: e.g. a key with no operate under an entry with
                // operate 2 resolves to 2 and goes to intelligentKeys.
                match = match == 0 ? topMatch : match;
                operate = operate == 0 ? topOperate : operate;
                config = TextUtils.isEmpty(config) ? topConfig : config;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
