package com.netease.nrtc.feedback;

import android.util.LongSparseArray;
import android.util.SparseArray;

import com.netease.nrtc.engine.impl.EngineImpl;
import com.netease.nrtc.report.core.CycleEventReporter;
import com.netease.nrtc.report.core.RetryableEvent;

import l0.c.c;

/**
 * Reports hardware decoder feedback counts per peer uid and encoder feedback counts per type.
 */
public class FeedbackReport extends RetryableEvent {
    public String cid;
    public LongSparseArray<Integer> hwDecFeedback;
    public SparseArray<Integer> hwEncFeedback;
    public long time;

    public FeedbackReport(long cid, LongSparseArray<Integer> hwDecFeedback,
            SparseArray<Integer> hwEncFeedback) {
        this.cid = String.valueOf(cid);
        // Entries are copied into new arrays, so changes the caller makes afterwards do not alter
        // this report. A null or empty input leaves an empty array.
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

        this.time = System.currentTimeMillis();
    }

    @Override
    public Class getReporterClass() {
        return CycleEventReporter.class;
    }

    @Override
    public c toJson() throws l0.c.b {
        c json = new c();
        // uid comes from EngineImpl at serialization time, while time was fixed at construction.
        json.A("uid", EngineImpl.uid);
        json.B("cid", cid);
        json.A("time", time);
        // hw_dec_fb and hw_enc_fb are omitted when there are no entries.
        if (hwDecFeedback != null && hwDecFeedback.size() > 0) {
            l0.c.a_2 fb = new l0.c.a_2();
            for (int i = 0; i < hwDecFeedback.size(); i++) {
                c correspondUserFbCount = new c();
                correspondUserFbCount.A("uid", hwDecFeedback.keyAt(i));
                correspondUserFbCount.B("fb_count", hwDecFeedback.valueAt(i));
                fb.a.add(correspondUserFbCount);
            }
            json.B("hw_dec_fb", fb);
        }

        if (hwEncFeedback != null && hwEncFeedback.size() > 0) {
            l0.c.a_2 fb = new l0.c.a_2();
            for (int i = 0; i < hwEncFeedback.size(); i++) {
                c correspondUserFbCount = new c();
                // Encoder entries are keyed by type, not by uid.
                correspondUserFbCount.z("type", hwEncFeedback.keyAt(i));
                correspondUserFbCount.B("fb_count", hwEncFeedback.valueAt(i));
                fb.a.add(correspondUserFbCount);
            }
            json.B("hw_enc_fb", fb);
        }
        return json;
    }
}
