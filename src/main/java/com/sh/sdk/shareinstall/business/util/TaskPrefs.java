/*
 * Reads and writes task values in a separate preferences file, "task_data", through the
 * four-argument SharedPrefs methods, so its keys stay apart from the default "shareinstall" file.
 */
package com.sh.sdk.shareinstall.business.util;

import android.content.Context;

/**
 * 任务数据封装，非类单例
 */
public class TaskPrefs extends SharedPrefs {

    /**
     * 清空任务数据
     */
    public static boolean clearTaskData(Context context){
        // Removes every key in "task_data" only; the default file is untouched.
        return clear(context, "task_data");
    }

    public static boolean putTaskBoolean(Context context, String name, boolean value){
        return putBoolean(context, "task_data",name,value);
    }

    public static boolean getTaskBoolean(Context context, String name, boolean value){
        return getBoolean(context, "task_data",name,value);
    }

    public static String getTaskString(Context context, String name, String value){
        return getString(context, "task_data",name,value);
    }

    public static boolean putTaskLong(Context context, String name, long value){
        return putLong(context, "task_data",name,value);
    }

    /**
     * Like the other writers, gives false when name is blank or "null".
     */
    public static boolean putTaskString(Context context, String name, String value){
        return putString(context,"task_data",name,value);
    }

    public static long getTaskLong(Context context,String name,long value){
        return getLong(context, "task_data",name,value);
    }
}
