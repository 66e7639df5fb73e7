/*
 * Captures per-peer hardware decoder feedback counts and per-type hardware encoder feedback counts
 * as a retryable event. The constructor copies both input arrays into new ones and stamps the
 * creation time, so later changes by the caller do not alter the report. toJson then turns each
 * array into a list of objects under hw_dec_fb and hw_enc_fb.
 */
package com.netease.nrtc.feedback;

import android.util.LongSparseArray;
import android.util.SparseArray;

import com.netease.nrtc.engine.impl.EngineImpl;
import com.netease.nrtc.report.core.CycleEventReporter;
import com.netease.nrtc.report.core.RetryableEvent;

import org.json.JSONObject;
import org.json.JSONException;
import org.json.JSONArray;

public class FeedbackReport extends RetryableEvent {
    public String cid;
    public LongSparseArray<Integer> hwDecFeedback;
    public SparseArray<Integer> hwEncFeedback;
    public long time;

    public FeedbackReport(long cid, LongSparseArray<Integer> hwDecFeedback,
            SparseArray<Integer> hwEncFeedback) {
        // Kept as its decimal string, so the cid is serialised as a JSON string rather than a
        // number.
        this.cid = String.valueOf(cid);
        // A fresh array is created even for null or empty input, so the field is non-null after
        // construction.
        this.hwDecFeedback = new LongSparseArray<>();
        if (hwDecFeedback != null && hwDecFeedback.size() > 0) {
            for (int i = 0; i < hwDecFeedback.size(); i++) {
                long peerUId = hwDecFeedback.keyAt(i);
                int fbCount = hwDecFeedback.valueAt(i);
                this.hwDecFeedback.put(peerUId, fbCount);
            }
        }

        this.hwEncFeedback = new SparseArray<>();
        if (hwEncFeedback != null && hwEncFeedback.size() > 0) {
            for (int i = 0; i < hwEncFeedback.size(); i++) {
                int type = hwEncFeedback.keyAt(i);
                int fbCount = hwEncFeedback.valueAt(i);
                this.hwEncFeedback.put(type, fbCount);
            }
        }

        // Creation time in milliseconds, written as time; it marks when the counts were captured.
        this.time = System.currentTimeMillis();
    }

    @Override
    public Class getReporterClass() {
        return CycleEventReporter.class;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("uid", EngineImpl.uid);
        json.put("cid", cid);
        json.put("time", time);
        // Each entry becomes {uid, fb_count}; for example key 42 with count 3 gives
        // {"uid":42,"fb_count":3}. An empty array leaves the key out entirely.
        if (hwDecFeedback != null && hwDecFeedback.size() > 0) {
            JSONArray fb = new JSONArray();
            for (int i = 0; i < hwDecFeedback.size(); i++) {
                JSONObject correspondUserFbCount = new JSONObject();
                correspondUserFbCount.put("uid", hwDecFeedback.keyAt(i));
                correspondUserFbCount.put("fb_count", hwDecFeedback.valueAt(i));
                fb.put(correspondUserFbCount);
            }
            json.put("hw_dec_fb", fb);
        }

        if (hwEncFeedback != null && hwEncFeedback.size() > 0) {
            JSONArray fb = new JSONArray();
            for (int i = 0; i < hwEncFeedback.size(); i++) {
                JSONObject correspondUserFbCount = new JSONObject();
                correspondUserFbCount.put("type", hwEncFeedback.keyAt(i));
                correspondUserFbCount.put("fb_count", hwEncFeedback.valueAt(i));
                fb.put(correspondUserFbCount);
            }
            json.put("hw_enc_fb", fb);
        }
        return json;
    }
}
