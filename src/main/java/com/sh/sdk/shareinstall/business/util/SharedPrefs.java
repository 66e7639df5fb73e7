/*
 * Wraps SharedPreferences with static get and put calls for boolean, long and string values. The
 * three-argument overloads use the default file "shareinstall"; the four-argument ones take a file
 * name. Each call resolves the file through getPrefs and getPreferences, which reject blank names
 * and fall back to AppContextHolder for a null context. They keep one SharedPreferences per file
 * name in prefsCache. Writes use commit, so they finish synchronously and report success; when no
 * file can be resolved, puts give false and gets give the caller's default.
 */
package com.sh.sdk.shareinstall.business.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ConcurrentHashMap;

import com.sh.sdk.shareinstall.core.AppContextHolder;

/**
 * preferences数据存储基本功能封装
 * 简化操作
 * 默认"shareinstall"为文件名字符，全局存储
 */
public class SharedPrefs {

    //线程安全的HashMap
    public static ConcurrentHashMap<String,SharedPreferences> prefsCache = new ConcurrentHashMap<>();

    /**
     * The static synchronized methods all lock the SharedPrefs class, so calls through them run
     * one at a time.
     */
    public static synchronized boolean putBoolean(Context context,String name,boolean value){
        return putBoolean(context,"shareinstall",name,value);
    }
    public static synchronized boolean getBoolean(Context context,String name,boolean value){
        return getBoolean(context,"shareinstall",name,value);
    }

    public static SharedPreferences getPreferences(Context context,String prefsName){
        // A file name that is empty, whitespace or "null" in any case gives null.
        if (ValueChecks.isEmptyOrNull(prefsName)) return null;

        Context cxt = context;
        // With a null context, the context from AppContextHolder is used instead.
        if (ValueChecks.isNull(cxt)) cxt = AppContextHolder.getInstance().getContext();
        if (ValueChecks.isNull(cxt)) return null;

        // prefsCache is a public field, so it is rebuilt here if it was set to null.
        if (ValueChecks.isNull(prefsCache)) prefsCache = new ConcurrentHashMap<>();

        SharedPreferences sp = prefsCache.get(prefsName);
        if (ValueChecks.isNull(sp)) sp = cxt.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        if (!ValueChecks.isNull(sp)) prefsCache.put(prefsName,sp);
        return sp;
    }

    /**
     * propertyName is only checked, not used to pick the file: getString(ctx, "null", "x") treats
     * "null" as blank and returns the default "x".
     */
    public static SharedPreferences getPrefs(Context context,String prefsName,String propertyName){
        if (ValueChecks.isEmptyOrNull(prefsName))return null;
        if (ValueChecks.isEmptyOrNull(propertyName))return null;

        return getPreferences(context, prefsName);
    }

    public static synchronized boolean putString(Context context,String name,String value){
        return putString(context,"shareinstall",name,value);
    }
    public static synchronized String getString(Context context,String name,String value){
        return getString(context,"shareinstall",name,value);
    }

    public static synchronized boolean putLong(Context context,String name,long value){
        return putLong(context,"shareinstall",name,value);
    }
    public static synchronized  long getLong(Context context,String name,long value){
        return getLong(context,"shareinstall",name,value);
    }
    public static synchronized boolean contains(Context context,String name){
        return contains(context,"shareinstall",name);
    }

    public static synchronized boolean putLong(Context context,String prefsName,String name,long value){
        SharedPreferences sp = getPrefs(context, prefsName, name);
        if (ValueChecks.isNull(sp)) return false;
        return sp.edit().putLong(name, value).commit();
    }

    public static synchronized long getLong(Context context,String prefsName,String name,long value){
        long result = value;
        SharedPreferences sp = getPrefs(context, prefsName, name);
        if (ValueChecks.isNull(sp))return result;
        return sp.getLong(name, value);
    }

    public static synchronized boolean contains(Context context,String prefsName,String name){
        SharedPreferences sp = getPrefs(context, prefsName, name);
        if (ValueChecks.isNull(sp)) return false;
        return sp.contains(name);
    }

    /**
     * Goes straight to getPreferences, so no key name is needed, and removes every key in the
     * file.
     */
    public static synchronized boolean clear(Context context,String prefsName){
        SharedPreferences sp = getPreferences(context, prefsName);
        if (ValueChecks.isNull(sp)) return false;
        return sp.edit().clear().commit();
    }

    /**
     * propertyName here is the file name, as prefsName is in the other overloads.
     */
    public static synchronized boolean putBoolean(Context context,String propertyName,String name,boolean value){
        SharedPreferences sp = getPrefs(context, propertyName, name);
        if (ValueChecks.isNull(sp))return false;
        return sp.edit().putBoolean(name, value).commit();
    }

    public static synchronized boolean getBoolean(Context context,String prefsName,String name,boolean value){
        boolean result = value;
        SharedPreferences sp = getPrefs(context, prefsName, name);
        if (ValueChecks.isNull(sp)) return result;
        return sp.getBoolean(name, value);
    }
    public static synchronized boolean putString(Context context,String prefsName,String name,String value){
        SharedPreferences sp = getPrefs(context, prefsName, name);
        if (ValueChecks.isNull(sp))return false;
        return sp.edit().putString(name, value).commit();
    }
    public static synchronized String getString(Context context,String prefsName,String name,String value){
        SharedPreferences sp = getPrefs(context, prefsName, name);
        if (ValueChecks.isNull(sp))return value;
        return sp.getString(name, value);
    }
}
