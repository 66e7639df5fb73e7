/*
 * Returns a device identifier. A non-empty cachedId is returned as is. Otherwise it uses the
 * telephony device id when READ_PHONE_STATE is granted and the id passes a sanity check. Failing
 * that, it uses a UUID built from ANDROID_ID and build fields, which is saved in the "device_uuid"
 * preferences on first use and read back on later calls. With a null context the result is the
 * empty string.
 */
package app.device;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.common.lib.base.util.CommonUtils;
import app.news.core.model.IdStore;

import java.util.Random;
import java.util.UUID;

public class DeviceIdProvider {

    /**
     * Holder's static field is created when Holder is first loaded, so every caller that uses
     * Holder.INSTANCE shares one provider.
     */
    public static class Holder {
        public static DeviceIdProvider INSTANCE = new DeviceIdProvider();
    }

    public String cachedId;

    public String fallbackId;

    public IdStore idStore;

    public String getDeviceId(Context context) {

        String deviceId;

        // cachedId takes priority, and the lookup below runs only when it is empty.
        if (CommonUtils.isEmpty(cachedId)) {

            deviceId = "";

            if (!CommonUtils.isNull(context)) {

                String imeiNumber = "";

                // Without the permission imeiNumber stays empty, which the check below treats as
                // invalid, so the preference fallback is used.
                boolean hasIdPermission = CommonUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE);

                if (hasIdPermission) {
                    TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (!CommonUtils.isNull(manager)) {
                        imeiNumber = manager.getDeviceId();
                    }
                }

                // An id that is too short or made of one repeated character is not used
                boolean isValidId = true;

                if (TextUtils.isEmpty(imeiNumber) || imeiNumber.length() < 3) {
                    isValidId = false;
                } else {
                    // Counts the characters after the first one that equal the first one. For
                    // example "0000" gives 3, which equals length - 1, so it is rejected, while
                    // "0001" gives 2 and is kept.
                    char s = imeiNumber.charAt(0);
                    int numOfSameCharacters = 0;
                    for (int i = 0; i < imeiNumber.length() - 1; i++) {
                        if (s == imeiNumber.charAt(i + 1)) {
                            numOfSameCharacters++;
                        }
                    }
                    if (numOfSameCharacters == imeiNumber.length() - 1) {
                        isValidId = false;
                    }
                }

                if (isValidId) {
                    deviceId = imeiNumber;
                } else {
                    // Fall back to a UUID that is generated once and kept in the preferences
                    SharedPreferences sp = context.getSharedPreferences("device_uuid", Context.MODE_PRIVATE);
                    // A stored value is reused, so the fallback id stays the same across calls and
                    // restarts. Only the first fallback call builds and saves one.
                    String storedId = sp.getString("uuid", null);
                    if (TextUtils.isEmpty(storedId)) {
                        String androidId = Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);
                        // This fixed ANDROID_ID value is replaced by a random one
                        if ("9774d56d682e549c".equals(androidId)) {
                            Random t = new Random();
                            androidId = Integer.toHexString(t.nextInt()) + Integer.toHexString(t.nextInt())
                                    + Integer.toHexString(t.nextInt());
                        }
                        // The most significant 64 bits come from the hash of the ANDROID_ID
                        // string, and the least significant from the hash of
                        // BRAND/PRODUCT/DEVICE/ID/INCREMENTAL. Each int hash is sign-extended to a
                        // long, so the UUID carries only two 32-bit hashes.
                        UUID u = new UUID(androidId.hashCode(),
                                new StringBuffer().append(Build.BRAND).append("/").append(Build.PRODUCT).append("/").append(Build.DEVICE)
                                        .append("/").append(Build.ID).append("/")
                                        .append(Build.VERSION.INCREMENTAL).toString().hashCode());
                        deviceId = u.toString();
                        // apply() writes to disk asynchronously, but the in-memory preferences
                        // already hold the value, so a later call in the same process reads it
                        // back.
                        sp.edit().putString("uuid", deviceId).apply();
                    } else {
                        deviceId = storedId;
                    }
                }
            }
        } else {
            deviceId = cachedId;
        }

        return deviceId;
    }
}
