/*
 * Converts text to and from a custom Base64 form. encodeText turns each char into UTF-8 bytes,
 * XORs each byte with 150, and encodeIntegers packs every 3 bytes into 4 alphabet characters.
 * decodeBase64 unpacks 4 characters into up to 3 values and XORs them with 150 again, which
 * restores the bytes, and decodeUtf8 rebuilds the chars.
 */
package com.sh.sdk.shareinstall.business.util;

import java.util.ArrayList;
import java.util.List;

public class Codec {
    /**
     * Indexes 0–63 are the digit characters, with '-' and '_' last; '=' at index 64 marks padding.
     */
    public static String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_=";
    public static final String TAG = "c";

    /**
     * Expects values 0–255. Example: 77,97,110 give indexes 19,22,5,46, i.e. "TWFu"; a lone 77
     * gives 19,16,64,64, i.e. "TQ==".
     */
    public static String encodeIntegers(Integer[] integers) {
        int len = integers.length;
        int i = 0;
        StringBuilder sb = new StringBuilder();
        int[] b4 = new int[4];
        while (i < len) {
            b4[0] = (integers[i] >> 2);
            b4[1] = (integers[i] & 3) << 4;
            ++i;
            b4[1] = b4[1] | (i >= len ? 0 : integers[i] >> 4);
            if (i >= len) {
                b4[3] = (b4[2] = 64);
            } else {
                b4[2] = (integers[i] & 15) << 2;
                ++i;
                b4[2] = b4[2] | (i >= len ? 0 : integers[i] >> 6);
                if (i >= len) {
                    b4[3] = 64;
                } else {
                    b4[3] = integers[i] & 63;
                }
            }
            for(int j = 0; j < 4; j++) {
                sb.append(ALPHABET.charAt(b4[j]));
            }
            ++i;
        }
        return sb.toString();
    }

    /**
     * A lead value of 192–223 takes one continuation value; any other value of 128 or more is read
     * as a three-value lead. Example: 195,169 gives (3<<6)|41 = 233, 'é'.
     */
    public static String decodeUtf8(Integer[] utf8Bytes) {
        int len = utf8Bytes.length;
        int i = 0;
        StringBuilder sb = new StringBuilder();
        while (i < len) {
            if (utf8Bytes[i] < 128) {
                sb.append((char) utf8Bytes[i].intValue());
                ++i;
            } else {
                if (utf8Bytes[i] > 191 && utf8Bytes[i] < 224) {
                    sb.append((char) ((utf8Bytes[i] & 31) << 6 | utf8Bytes[++i] & 63));
                } else {
                    sb.append((char) ((utf8Bytes[i] & 15) << 12 | (utf8Bytes[++i] & 63) << 6 | utf8Bytes[++i] & 63));
                }
                ++i;
            }
        }
        return sb.toString();
    }

    /**
     * 编码utf8
     * 使用了异或方式加密String，加密原字符串后，再做base64加密
     */
    public static String encodeText(String source) {
        int len = source.length();
        char[] charArray = source.toCharArray();
        List<Integer> utf8List = new ArrayList<>();
        for(int i = 0;i < len; i++) {
            // Each char is encoded on its own in 1, 2 or 3 bytes; 'é' (233) becomes 195,169, which
            // XOR 150 turns into 85,63.
            if (charArray[i] >= 0 && charArray[i] <= Byte.MAX_VALUE) {
                utf8List.add(charArray[i] ^ 150);
            }else if (charArray[i] < 2048) {
                utf8List.add(((charArray[i] >> 6) | 192) ^ 150);
                utf8List.add(((charArray[i] & 63) | 128) ^ 150);
            } else {
                utf8List.add(((charArray[i] >> 12) | 224) ^ 150);
                utf8List.add((((charArray[i] >> 6) & 63) | 128) ^ 150);
                utf8List.add(((charArray[i] & 63) | 128) ^ 150);
            }
        }
        Integer[] integers = utf8List.toArray(new Integer[utf8List.size()]);
        String encode = encodeIntegers(integers);
        String value = new String(encode);
        return value;
    }

    public static String decodeBase64(String base64String) {
        char[] base64Array = base64String.toCharArray();
        int[] b4 = new int[4];
        int i = 0;
        List<Integer> codecList = new ArrayList<>();
        // Four characters are read per pass, so the input length must be a multiple of four, as
        // encodeIntegers produces.
        while(i < base64Array.length) {
            b4[0] = ALPHABET.indexOf(base64Array[i++]);
            b4[1] = ALPHABET.indexOf(base64Array[i++]);
            b4[2] = ALPHABET.indexOf(base64Array[i++]);
            b4[3] = ALPHABET.indexOf(base64Array[i++]);
            int n1 = b4[0] << 2 | b4[1] >> 4;
            int n2 = (b4[1] & 15) << 4 | b4[2] >> 2;
            int n3 = (b4[2] & 3) << 6 | b4[3];
            codecList.add(n1 ^ 150);
            // A '=' in the third or fourth slot marks padding, so no byte is emitted for it.
            if (64 != b4[2]) {
                codecList.add(n2 ^ 150);
            }
            if (64 != b4[3]) {
                codecList.add(n3 ^ 150);
            }
        }
        Integer[] bytes = codecList.toArray(new Integer[codecList.size()]);
        String result = decodeUtf8(bytes);
        return result;
    }
}
