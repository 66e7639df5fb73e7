/*
 * Records the first package received from a remote user in a channel, with the local user id read
 * from the engine at construction. Unlike the first-frame event, it takes its ids as strings and
 * reports no duration.
 */
package com.netease.nrtc.report.event;

import com.netease.nrtc.engine.impl.EngineImpl;
import com.netease.nrtc.report.core.CycleEventReporter;
import com.netease.nrtc.report.core.RetryableEvent;
import org.json.JSONException;
import org.json.JSONObject;

public class RecvFirstPackageEvent extends RetryableEvent {
    public String cid;
    public String uid = String.valueOf(EngineImpl.uid);
    public String pullUid;
    public int type;
    public long time;

    /**
     * The uid argument is the remote user, stored as pullUid; time is wall-clock milliseconds at
     * construction.
     */
    public RecvFirstPackageEvent(String cid, String uid, int type) {
        this.cid = cid;
        this.pullUid = uid;
        this.type = type;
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
        json.put("pull_uid", pullUid);
        json.put("type", type);
        json.put("time", time);
        return json;
    }
}
