/*
 * Wraps an ApmStats snapshot as a retryable report event for the cyclic reporter. Its JSON is
 * produced by the stats object itself.
 */
package com.netease.nrtc.report.event2;

import com.netease.nrtc.engine.impl.EngineImpl;
import com.netease.nrtc.report.core.CycleEventReporter;
import com.netease.nrtc.report.core.RetryableEvent;
import com.netease.nrtc.stats.ApmStats;

import org.json.JSONObject;
import org.json.JSONException;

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
    public JSONObject toJson() throws JSONException {
        final JSONObject out = new JSONObject();
        // The stats object writes its fields into a new JSON object using the engine's app
        // context, which must already be set.
        stats.writeJson(EngineImpl.appContext, out);
        return out;
    }
}
