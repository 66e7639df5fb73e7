/*
 * Static helpers that write plain text to the clipboard, read the first clip item's text and strip
 * whitespace; each swallows exceptions and falls back to doing nothing or returning "".
 */
package com.sh.sdk.shareinstall.business.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClipboardUtils {

    /**
     * Does nothing for a null context or empty text.
     */
    public static void copyToClipboard(Context context, String text) {
        try {
            if (ValueChecks.isNull(context))return;
            if (TextUtils.isEmpty(text)) return;
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("text", text);
            cm.setPrimaryClip(clipData);
        } catch (Exception ignored) {}
    }

    /**
     * Gives "" when there is no clip or no item; an exception, such as from an item with no text,
     * also leaves "".
     */
    public static String getClipboardText(Context context) {
        String result = "";
        try{
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = cm.getPrimaryClip();
            if (ValueChecks.isNull(data))return result;
            if (data.getItemCount() <= 0)return result;
            ClipData.Item item = data.getItemAt(0);
            if (ValueChecks.isNull(item)) return result;
            result = item.getText().toString();
        }catch (Exception ignored){}
        return result;
    }

    public static String removeWhitespace(String text){
        String result = "";
        try {
            if (!TextUtils.isEmpty(text)) {
                // \s* already covers tabs and line breaks, so all whitespace goes: "a b\tc"
                // becomes "abc"; null or empty input gives "".
                Pattern p = Pattern.compile("\t|\r|\n|\\s*");
                Matcher m = p.matcher(text);
                result = m.replaceAll("");
            }
        } catch (Exception ignored) {}
        return result;
    }
}
