/*
 * Event that carries files which must be uploaded before the event itself is reported. Uploads
 * keep their own counter but share the report retry limit and backoff formula. A non-null
 * uploadResult marks the upload as done and is sent as the filename field.
 */
package com.netease.nrtc.report.core;

import java.io.File;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class FileUploadEvent extends RetryableEvent {

    public abstract void fillJson(JSONObject json) throws JSONException;

    public File localFile;
    public int uploadCount = 0;
    public String uploadResult;

    private int getUploadMaxRetry() {
        return getMaxRetryCount();
    }

    public abstract List<String> getFilePaths();

    public boolean needsZip() {
        return false;
    }

    public void setUploadResult(String result) {
        this.uploadResult = result;
    }

    @Override
    public JSONObject toJson() throws JSONException {

        JSONObject json = new JSONObject();
        // putOpt skips a null value, so filename is absent until an upload succeeds.
        json.putOpt("filename", uploadResult);
        fillJson(json);
        return json;
    }

    public boolean isUploaded() {
        return uploadResult != null;
    }

    public boolean hasLocalFile() {
        return localFile != null && localFile.exists();
    }

    public File getLocalFile() {
        return localFile;
    }

    public void setLocalFile(File file) {
        this.localFile = file;
    }

    public void increaseUploadCount() {
        ++uploadCount;
    }

    public boolean isUploadExhausted() {
        // With the default limit of 2, this becomes true after the third failed upload.
        return uploadCount > getUploadMaxRetry();
    }

    public int getUploadRetryDelay() {
        return computeRetryDelay(uploadCount);
    }

}
