/*
 * Records the first frame received from a remote user in a channel; the event is serialized into
 * the recvFirstFrame array. The local user id is read from the engine when the event is built, and
 * the remote id comes from the constructor. duration measures the time since the timestamp
 * StatsManager holds for that remote user.
 */
package com.netease.nrtc.report.event;

import com.netease.nrtc.engine.impl.EngineImpl;
import com.netease.nrtc.report.StatsManager;
import com.netease.nrtc.report.core.CycleEventReporter;
import com.netease.nrtc.report.core.RetryableEvent;
import org.json.JSONException;
import org.json.JSONObject;

public class RecvFirstFrameEvent extends RetryableEvent {

    public String cid;

    public String uid = String.valueOf(EngineImpl.uid);
    public String pullUid;
    public int type;
    public long time;

    public long duration = -1L;

    public RecvFirstFrameEvent(long cid, long uid, int type) {

        this.cid = String.valueOf(cid);
        this.pullUid = String.valueOf(uid);
        this.type = type;
        this.time = System.currentTimeMillis();
        long ts = StatsManager.getInstance().getTimestamp(uid);
        // If there is no positive timestamp for this user, duration stays at -1.
        if (ts > 0) {
            duration = System.currentTimeMillis() - ts;
        }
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
        json.put("duration", duration);
        return json;
    }
}
