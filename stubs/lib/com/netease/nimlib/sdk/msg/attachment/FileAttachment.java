// Stands in for the NetEase NIM SDK, which can't be had: a small in-process replacement.
package com.netease.nimlib.sdk.msg.attachment;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/** A file kept on this device; the path is where it is read from. */
public class FileAttachment implements MsgAttachment {
    protected final String path;
    protected final long size;

    public FileAttachment(File file) {
        this.path = file == null ? null : file.getAbsolutePath();
        this.size = file == null ? 0 : file.length();
    }

    public String getPath() {
        return path;
    }

    /** Where the file can be fetched from: nothing is uploaded here, so the local file's address. */
    public String getUrl() {
        return path == null ? null : Uri.fromFile(new File(path)).toString();
    }

    public long getSize() {
        return size;
    }

    public String getDisplayName() {
        return path == null ? "" : new File(path).getName();
    }

    protected JSONObject json() throws JSONException {
        return new JSONObject().put("path", path).put("size", size);
    }

    @Override
    public String toJson(boolean send) {
        try {
            return json().toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
