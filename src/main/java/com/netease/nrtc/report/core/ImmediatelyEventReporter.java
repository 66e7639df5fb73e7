/*
 * Reporter for connection, call and error events that sends as soon as an event is added, instead
 * of on a timer. Plain events trigger report right away; events that carry files are reported from
 * onFileUploaded once their upload succeeds. Each report call sends every queue's ready events, so
 * one trigger also carries any others still waiting.
 */
package com.netease.nrtc.report.core;

import android.os.Handler;

import com.netease.nrtc.report.call.CallEvent;
import com.netease.nrtc.report.call.CallQueue;
import com.netease.nrtc.report.connect.ConnectEvent;
import com.netease.nrtc.report.connect.ConnectQueue;
import com.netease.nrtc.report.disconnect.DisconnectEvent;
import com.netease.nrtc.report.disconnect.DisconnectQueue;
import com.netease.nrtc.report.error.ErrorEvent;
import com.netease.nrtc.report.error.ErrorQueue;

import java.io.File;
import java.util.HashMap;

public class ImmediatelyEventReporter extends EventReporter {
    public ImmediatelyEventReporter(Handler handler, File cacheDir) {
        super(handler, cacheDir);
    }

    @Override
    public void addEvent(Event event) {
        // Checked here as well so that a stopped reporter does not call report.
        if (stopped) {
            return;
        }
        super.addEvent(event);
        if (!(event instanceof FileUploadEvent)) {
            report();
        }
    }

    @Override
    public void onFileUploaded(FileUploadEvent event) {
        super.onFileUploaded(event);
        report();
    }

    @Override
    public void registerQueues(HashMap<Class, EventQueue> queues) {
        queues.put(ConnectEvent.class, new ConnectQueue());
        queues.put(DisconnectEvent.class, new DisconnectQueue());
        queues.put(CallEvent.class, new CallQueue());
        queues.put(ErrorEvent.class, new ErrorQueue());
    }

    @Override
    public String getReporterName() {
        return "ImmediatelyEventReporter";
    }
}
