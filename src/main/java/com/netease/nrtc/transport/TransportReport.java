/*
 * Bundles one sender's transport statistics with those from any number of peers: the constructor
 * takes the tx stats, addStats appends rx stats one at a time, and toJson writes tx, an rx array,
 * uid and cid.
 */
package com.netease.nrtc.transport;

import com.netease.nrtc.report.core.CycleEventReporter;
import com.netease.nrtc.report.core.RetryableEvent;
import com.netease.nrtc.stats.RTCStats;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONException;
import org.json.JSONArray;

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

    /**
     * Appends without checks, so nulls and duplicates stay in the list; toJson later skips the
     * nulls.
     */
    public void addStats(RTCStats rxStats) {
        this.rxStats.add(rxStats);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (txStats != null) {
            json.put("tx", txStats.toJson());
        }

        JSONArray rx_array = new JSONArray();
        for (RTCStats stats : rxStats) {
            if (stats != null) {
                JSONObject rx = stats.toJson();
                rx_array.put(rx);
            }
        }
        // rx is always written, as an empty array when nothing was added, while tx is omitted when
        // txStats is null.
        json.put("rx", rx_array);
        json.put("uid", uid);
        json.put("cid", cid);
        return json;
    }

    @Override
    public Class getReporterClass() {
        return CycleEventReporter.class;
    }
}
