/*
 * Records a new local IP for a channel as a retryable event, and toJson writes the uid, the cid,
 * the new ip and the creation timestamp.
 */
package com.netease.nrtc.ipchange;

import com.netease.nrtc.engine.impl.EngineImpl;
import com.netease.nrtc.report.core.CycleEventReporter;
import com.netease.nrtc.report.core.RetryableEvent;

import org.json.JSONObject;
import org.json.JSONException;

public class IpChangeReport extends RetryableEvent {

    public String cid;
    public String ip;
    public String uid;
    public long time;

    public IpChangeReport(long cid, String ip) {
        this.cid = String.valueOf(cid);
        this.ip = ip;
        // The engine-wide uid is read once here, so a later change to EngineImpl.uid does not
        // affect a report already created.
        this.uid = String.valueOf(EngineImpl.uid);
        this.time = System.currentTimeMillis();
    }

    @Override
    public Class getReporterClass() {
        return CycleEventReporter.class;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("uid", uid);
        json.put("cid", cid);
        json.put("ip", ip);
        json.put("time", time);
        return json;
    }
}
