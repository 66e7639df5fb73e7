package com.netease.nrtc.report.event2;

import com.netease.nrtc.engine.impl.EngineImpl;
import com.netease.nrtc.report.core.CycleEventReporter;
import com.netease.nrtc.report.core.RetryableEvent;
import com.netease.nrtc.stats.ApmStats;

import l0.c.c;

/**
 * Always handled by CycleEventReporter.
 */
public class ApmStatsEvent extends RetryableEvent {

    public ApmStats stats;

    public ApmStatsEvent(ApmStats stats) {
        this.stats = stats;
    }

    @Override
    public Class getReporterClass() {
        return CycleEventReporter.class;
    }

    @Override
    public c toJson() throws l0.c.b {
        final c out = new c();
        stats.writeJson(EngineImpl.appContext, out);
        return out;
    }
}
