/*
 * Null-tolerant string helpers: emptiness and blank checks, whitespace and backslash removal, a
 * length threshold, content comparison and stripping an affix from both ends.
 */
package com.sh.sdk.shareinstall.business.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("all")
public class StringUtils {

    public static boolean isEmptyChars(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * Removes all whitespace, since \s* covers tabs and line breaks; null gives "".
     */
    public static String removeWhitespace(String text) {
        if (text != null) {
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");
            Matcher m = p.matcher(text);
            String strNoBlank = m.replaceAll("");
            return strNoBlank;
        }
        return "";
    }

    /**
     * A trimmed length of 2 or less counts as too short, so "{}" and " ab " are both true.
     */
    public static boolean isTooShort(String str) {
        if (null == str || str.trim().length() <= 2) {
            return true;
        } else {
            return false;
        }
    }
    public static String removeBackslashes(String str){
        if(TextUtils.isEmpty(str)) return "";
        return str.replace("\\","");
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * Equal references, including two nulls, match. Two Strings are compared with equals, and any
     * other pair char by char after a length check.
     */
    public static boolean contentEquals(CharSequence cs1, CharSequence cs2) {
        if (cs1 == cs2) return true;
        if (cs1 == null || cs2 == null) return false;
        int length = cs1.length();
        if (length != cs2.length()) return false;
        if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        }
        for (int i = 0; i < length; i++) {
            if (cs1.charAt(i) != cs2.charAt(i))
                return false;
        }
        return true;
    }

    /**
     * Strips at most one leading and one trailing copy: "--a--" with "-" becomes "-a-". A null or
     * empty s is returned unchanged.
     */
    public static String removeAffix(String s, String affix) {
        if (!TextUtils.isEmpty(s)) {
            if (s.startsWith(affix)) {
                s = s.substring(affix.length());
            }
            if (s.endsWith(affix)) {
                s = s.substring(0, s.length() - affix.length());
            }
        }
        return s;
    }
}
