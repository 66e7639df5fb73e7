// Stand-in for the ShareInstall SDK's ChannelInfoManager: reads the channel of the installed APK (every ID-value pair
// of its APK Signing Block whose value is a JSON object; none when the package has no such block, as under
// Robolectric) and parses the WebGL info that webgl_info.html sends.
package com.sh.sdk.shareinstall.business.helper;

import android.content.Context;

import com.sh.sdk.shareinstall.business.helper.reader.ChannelInfo;
import com.sh.sdk.shareinstall.business.util.Logger;
import com.sh.sdk.shareinstall.model.GlRenderInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ChannelInfoManager {
    private static final ChannelInfoManager INSTANCE = new ChannelInfoManager();

    public static ChannelInfoManager getInstance() {
        return INSTANCE;
    }

    /** The channel's key/value pairs, or null when the installed APK carries none. */
    public ChannelInfo getChannelInfo(Context context) {
        if (context == null) return null;
        Map<String, String> extra = new HashMap<>();
        try (RandomAccessFile apk = new RandomAccessFile(context.getPackageCodePath(), "r")) {
            ByteBuffer pairs = signingBlockPairs(apk);
            while (pairs != null && pairs.remaining() >= 12) {
                long size = pairs.getLong();
                if (size < 4 || size > pairs.remaining()) break;
                pairs.getInt(); // the pair's ID
                byte[] value = new byte[(int) size - 4];
                pairs.get(value);
                try {
                    JSONObject object = new JSONObject(new String(value, StandardCharsets.UTF_8));
                    for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        extra.put(key, object.optString(key));
                    }
                } catch (JSONException e) {
                    // a signature or other binary pair, not a channel
                }
            }
        } catch (IOException | RuntimeException e) {
            Logger.log(e.getMessage());
        }
        return extra.isEmpty() ? null : new ChannelInfo(extra);
    }

    /** The ID-value pairs of the APK Signing Block, which ends just before the zip's central directory. */
    private static ByteBuffer signingBlockPairs(RandomAccessFile apk) throws IOException {
        int tailSize = (int) Math.min(apk.length(), 22 + 0xffff);
        ByteBuffer tail = read(apk, apk.length() - tailSize, tailSize);
        for (int eocd = tailSize - 22; eocd >= 0; eocd--) {
            if (tail.getInt(eocd) != 0x06054b50) continue;
            long centralDir = tail.getInt(eocd + 16) & 0xffffffffL;
            if (centralDir < 32 || centralDir > apk.length()) return null;
            ByteBuffer footer = read(apk, centralDir - 24, 24);
            byte[] magic = new byte[16];
            footer.position(8);
            footer.get(magic);
            long blockSize = footer.getLong(0);
            if (!"APK Sig Block 42".equals(new String(magic, StandardCharsets.US_ASCII))
                    || blockSize < 24 || blockSize > centralDir - 8) return null;
            return read(apk, centralDir - blockSize, (int) blockSize - 24);
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int length) throws IOException {
        byte[] bytes = new byte[length];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** {"vendor": …, "renderer": …} as webgl_info.html posts it. */
    public GlRenderInfo parseGlInfo(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        return new GlRenderInfo(object.optString("vendor", ""), object.optString("renderer", ""));
    }
}
