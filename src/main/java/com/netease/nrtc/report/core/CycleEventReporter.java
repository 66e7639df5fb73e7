/*
 * Batches periodic stats events and sends them on a one-minute cycle, or sooner once enough events
 * pile up. start posts the first cycle after 60 seconds, and each cycle calls report and then
 * reposts itself until stopped is set. addEvent counts the events added since the last report and
 * forces a report once that count passes 50. registerQueues maps each stats event class to the
 * queue that serializes it, and the base class uses that map to route events.
 */
package com.netease.nrtc.report.core;

import android.os.Handler;
import android.os.SystemClock;

import com.netease.nrtc.report.event2.ApmStatsEvent;
import com.netease.nrtc.report.apm.ApmStatsQueue;
import com.netease.nrtc.report.bitrate.BitrateQueue;
import com.netease.nrtc.bitrate.BitrateReport;
import com.netease.nrtc.report.channel.ChannelInfoQueue;
import com.netease.nrtc.channel.ChannelInfoReport;
import com.netease.nrtc.report.event.RecvFirstFrameEvent;
import com.netease.nrtc.report.event.RecvFirstFrameQueue;
import com.netease.nrtc.report.event.RecvFirstPackageEvent;
import com.netease.nrtc.report.event.RecvFirstPackageQueue;
import com.netease.nrtc.report.feedback.FeedbackQueue;
import com.netease.nrtc.feedback.FeedbackReport;
import com.netease.nrtc.function.FunctionHandler;
import com.netease.nrtc.function.FunctionRequest;
import com.netease.nrtc.ipchange.IpChangeHandler;
import com.netease.nrtc.ipchange.IpChangeReport;
import com.netease.nrtc.report.network.NetworkEvent;
import com.netease.nrtc.report.network.NetworkQueue;
import com.netease.nrtc.report.quality.QualityEvent;
import com.netease.nrtc.report.quality.QualityQueue;
import com.netease.nrtc.report.summary.SummaryQueue;
import com.netease.nrtc.summary.SummaryReport;
import com.netease.nrtc.report.transport.TransportQueue;
import com.netease.nrtc.transport.TransportReport;
import com.netease.yunxin.base.trace.Trace;

import java.io.File;
import java.util.HashMap;

public class CycleEventReporter extends EventReporter {

    /**
     * Events added since the last report call; report resets it whether or not anything was sent.
     */
    public int eventCount;

    public CycleEventReporter(Handler handler, File cacheDir) {
        super(handler, cacheDir);
    }

    // Reports once a minute, counting the time the report itself took.
    private void scheduleRetryReport() {
        if (stopped) {
            return;
        }

        long current = SystemClock.elapsedRealtime();
        report();

        final int DELAY = 60 * 1000;
        // Subtracting the time the report took keeps cycles about 60 s apart. If report took 3000
        // ms, the next cycle is posted after 57000 ms; if it took more than a minute, the next
        // cycle is posted at once.
        long duration = current + DELAY - SystemClock.elapsedRealtime();
        handler.postDelayed(() -> scheduleRetryReport(), duration <= 0 ? 0 : duration);
    }

    @Override
    public void start() {
        handler.postDelayed(() -> scheduleRetryReport(), 60 * 1000);
    }

    @Override
    public void report() {
        super.report();

        eventCount = 0;
    }

    @Override
    public void addEvent(Event event) {
        super.addEvent(event);
        eventCount++;
        // The 51st event since the last report triggers an immediate report, which also resets the
        // count.
        if (eventCount > 50) {
            Trace.i("CycleEventReporter", "event count is larger than 50");
            report();
        }
    }

    @Override
    public void registerQueues(HashMap<Class, EventQueue> queues) {
        // Called from the base constructor. The base addEvent looks up queues by the event's exact
        // runtime class, so each key must be the concrete event class.
        queues.put(SummaryReport.class, new SummaryQueue());
        queues.put(NetworkEvent.class, new NetworkQueue());
        queues.put(RecvFirstFrameEvent.class, new RecvFirstFrameQueue());
        queues.put(RecvFirstPackageEvent.class, new RecvFirstPackageQueue());
        queues.put(FunctionRequest.class, new FunctionHandler());
        queues.put(IpChangeReport.class, new IpChangeHandler());
        queues.put(QualityEvent.class, new QualityQueue());
        queues.put(TransportReport.class, new TransportQueue());
        queues.put(FeedbackReport.class, new FeedbackQueue());
        queues.put(ApmStatsEvent.class, new ApmStatsQueue());
        queues.put(ChannelInfoReport.class, new ChannelInfoQueue());
        queues.put(BitrateReport.class, new BitrateQueue());
    }

    @Override
    public String getReporterName() {
        return "CycleEventReporter";
    }

}
