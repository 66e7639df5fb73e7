/*
 * Regex helpers for phone, URL and password checks, plus scanners that return each topic or
 * mention match with its offsets.
 */
package com.daltalin.blbl.utils

import java.util.regex.Matcher
import java.util.regex.Pattern

object RegexUtil {

    /**
     * at的字符串
     */
    @JvmField
    val AT_PATTERN: Pattern = Pattern.compile("@[^,，：:\\s@]+")
    /**
     * 话题匹配
     */
    @JvmField
    val TAG_PATTERN: Pattern = Pattern.compile("#[^#]+#")


    /**
     * description:是否是手机号
     */
    fun isChinaPhoneNumber(phone: String): Boolean {
        // Exactly 11 digits with a leading 1, e.g. "12345678901" passes and "2234567890" fails.
        val regex = "^[1]\\d{10}\$"
        return Pattern.compile(regex).matcher(phone).matches()
    }

    /**
     * description:是否是url
     */
    fun isUrl(url: String): Boolean {
        val regex =
            "^(http(s?)|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]\$"
        return Pattern.compile(regex).matcher(url).matches()
    }

    fun password(password : String):Boolean{
        // Six or more non-whitespace characters with no upper limit; "abc 123" fails because of
        // the space.
        val pstr = "^[\\S]{6,}\$"
        return Pattern.compile(pstr).matcher(password).matches()
    }

    /**
     * 获取话题
     */
    fun topics(content: CharSequence?): List<FindBean> {
        val tempList = ArrayList<FindBean>()
        val matcher = TAG_PATTERN.matcher(content)
        // find walks non-overlapping matches left to right; end is exclusive, so "#a#b#" yields
        // only "#a#" at 0..3.
        while (matcher.find()) {
            val findStr = matcher.group()
            val start = matcher.start()
            val end = matcher.end()
            tempList.add(FindBean(findStr, start, end))
        }
        return tempList
    }

    /**
     * 获取@
     */
    fun ats(content: CharSequence?): List<FindBean> {
        val tempList = ArrayList<FindBean>()
        val matcher = AT_PATTERN.matcher(content)
        // A mention stops at a comma, colon, whitespace or another @: "@tom,hi" gives "@tom".
        while (matcher.find()) {
            val findStr = matcher.group()
            val start = matcher.start()
            val end = matcher.end()
            tempList.add(FindBean(findStr, start, end))
        }
        return tempList
    }

    data class FindBean(val content: String, val start: Int, val end: Int)

    fun getFileEnd(content: String): String {
        /**
         * Anchored to the end and case-sensitive with no dot required: "clip.mp4" gives "mp4",
         * "a.JPG" gives "".
         */
        val pattern: Pattern = Pattern.compile("(jpg|jpeg|gif|flv|mp4|avi)\$")
        val matcher: Matcher = pattern.matcher(content)
        return if (matcher.find()) {
            matcher.group()
        } else ""
    }

}
