/*
 * Computes the MD5 digest of a string and returns it as lowercase hex, two characters per byte, so
 * the 16-byte digest becomes a 32-character string; if no MD5 provider exists it logs and returns
 * null.
 */
package app.hash;

import com.sh.sdk.shareinstall.business.util.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static final char HEX_DIGITS[] = {'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5Hex(String s) {
        // getBytes() uses the platform default charset, so the same text can hash differently
        // where that default differs.
        byte[] btInput = s.getBytes();
        try {
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < md.length; i++) {
                byte byte0 = md[i];
                // High nibble first: a byte of 0x3c gives indexes 3 and 12, i.e. "3c"; the & 0xf
                // drops the sign bits that negative bytes bring into the shift.
                str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            return new String(str);
        } catch (NoSuchAlgorithmException e) {
            Logger.log(e.getMessage());
        }
        return null;
    }
}
