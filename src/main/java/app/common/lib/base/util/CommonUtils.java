/*
 * Small static checks used by the device-id code: whether a string is null or empty, whether an
 * object is null, and whether a runtime permission is granted.
 */
package app.common.lib.base.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

/**
 * Null, empty and permission checks of the device-id code.
 */
public class CommonUtils {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    /**
     * Only an explicit PERMISSION_GRANTED counts, so a denied permission gives false.
     */
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
