package com.netease.nrtc.report.event;

import com.netease.nrtc.engine.impl.EngineImpl;
import com.netease.nrtc.report.core.CycleEventReporter;
import com.netease.nrtc.report.core.RetryableEvent;

public class RecvFirstPackageEvent extends RetryableEvent {
    public String cid;
    /**
     * Local engine uid, read when the event is created.
     */
    public String uid = String.valueOf(EngineImpl.uid);
    public String pullUid;
    public int type;
    public long time;

    /**
     * cid and uid are stored as given, with uid kept as pullUid. Unlike RecvFirstFrameEvent, there
     * is no duration.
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
    public l0.c.c toJson() throws l0.c.b {
        l0.c.c json = new l0.c.c();
        json.B("uid", uid);
        json.B("cid", cid);
        json.B("pull_uid", pullUid);
        json.z("type", type);
        json.A("time", time);
        return json;
    }
}
