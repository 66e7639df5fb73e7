package com.netease.nrtc.transport;

import com.netease.nrtc.report.core.CycleEventReporter;
import com.netease.nrtc.report.core.RetryableEvent;
import com.netease.nrtc.stats.RTCStats;

import java.util.ArrayList;
import java.util.List;

import l0.c.c;

/**
 * Holds one tx stats object for the local side plus any number of rx stats appended through
 * addStats.
 */
public class TransportReport extends RetryableEvent {
    public RTCStats txStats;
    public List<RTCStats> rxStats = new ArrayList<>();
    public long uid;
    public long cid;

    public TransportReport(long cid, long uid, RTCStats txStats) {
        this.cid = cid;
        this.uid = uid;
        this.txStats = txStats;
    }

    public void addStats(RTCStats rxStats) {
        this.rxStats.add(rxStats);
    }

    @Override
    public c toJson() throws l0.c.b {
        c json = new c();
        // tx is omitted when null.
        if (txStats != null) {
            json.B("tx", txStats.toJson());
        }

        // rx is always written, possibly as an empty array. Null entries are skipped.
        l0.c.a_2 rx_array = new l0.c.a_2();
        for (RTCStats stats : rxStats) {
            if (stats != null) {
                c rx = stats.toJson();
                rx_array.a.add(rx);
            }
        }
        json.B("rx", rx_array);
        json.A("uid", uid);
        json.A("cid", cid);
        return json;
    }

    @Override
    public Class getReporterClass() {
        return CycleEventReporter.class;
    }
}
