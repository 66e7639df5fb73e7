package com.daltalin.blbl.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object DateUtil {

    /**
     * A duration in milliseconds as "HH:mm:ss".
     */
    fun get000Time(millis: Long): String {
        val seconds = millis / 1000
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    /**
     * A media duration in milliseconds as "mm:ss".
     */
    fun getCountDownTime(millis: Long): String {
        val seconds = millis / 1000
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }

    /**
     * Parses a time text with the given pattern into milliseconds; 0 when it does not parse.
     */
    fun format(time: String?, pattern: String): Long {
        if (time.isNullOrEmpty()) return 0
        return try {
            SimpleDateFormat(pattern, Locale.CHINA).parse(time)?.time ?: 0
        } catch (e: ParseException) {
            0
        }
    }

    /**
     * How long ago a time was: just now, minutes, hours or days ago, else the date.
     */
    fun getSimpleTime(millis: Long): String {
        val minutes = (System.currentTimeMillis() - millis) / 60000
        return when {
            minutes < 1 -> "刚刚"
            minutes < 60 -> "${minutes}分钟前"
            minutes < 24 * 60 -> "${minutes / 60}小时前"
            minutes < 30 * 24 * 60 -> "${minutes / (24 * 60)}天前"
            else -> SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(millis)
        }
    }
}
