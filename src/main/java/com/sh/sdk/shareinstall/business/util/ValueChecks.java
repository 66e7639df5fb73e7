/*
 * Static null and emptiness checks for objects, maps, collections, arrays and strings, plus long
 * parsing that falls back to a default.
 */
package com.sh.sdk.shareinstall.business.util;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Map;

/**
 * 数据校验；
 * 如：判断一个变量是否为null
 */
@SuppressWarnings("all")
public class ValueChecks {

    public static boolean isNull(Object obj) {
        return null == obj;
    }

    public static boolean isMapEmpty(Map map) {
        if (null == map || map.isEmpty()) {
            return true;
        }
        return false;
    }

    public static boolean isCollectionEmpty(Collection collection) {
        if (null == collection || collection.isEmpty()) {
            return true;
        }
        return false;
    }

    public static boolean isArrayEmpty(Object[] data) {
        if (null == data || data.length <= 0) {
            return true;
        }
        return false;
    }

    public static boolean isEmptyString(String str) {
        if (null == str || str.length() == 0) {
            return true;
        }
        return false;
    }


    /**
     * Null, empty, whitespace-only, and the word "null" in any case after trimming all count as
     * empty: " NULL " gives true.
     */
    public static boolean isEmptyOrNull(String ph) {
        String message = ph;
        if (TextUtils.isEmpty(message)) return true;
        if (TextUtils.isEmpty(message.trim())) return true;
        if (message.trim().toLowerCase().equals("null")) return true;
        return false;
    }

    /**
     * Null, empty or unparseable input gives defVal. The string is not trimmed, so " 5" and "12a"
     * give defVal while "-5" gives -5.
     */
    public static long parseLongOrDefault(String longStr, long defVal) {
        if (isEmptyString(longStr)) {
            return defVal;
        }
        try {
            return Long.parseLong(longStr);
        } catch (NumberFormatException e) {
        }
        return defVal;
    }

    /**
     * Same rule, with 0 as the default.
     */
    public static long parseLongOrZero(String longStr) {
        return parseLongOrDefault(longStr, 0);
    }

}
