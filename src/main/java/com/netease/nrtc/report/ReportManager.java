/*
 * Process-wide manager that routes report events to reporters, getInstance creating the current
 * instance on first use. All reporter work runs on one dedicated HandlerThread, so public calls
 * only post tasks and return. Events go to the reporter registered under the class their
 * getReporterClass returns. The two reporters are an immediate one and a cyclic one, and both
 * share a report directory that is emptied at construction. release clears the singleton, stops
 * the reporters and crash catching, then quits the thread 30 seconds later.
 */
package com.netease.nrtc.report;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.netease.nrtc.engine.impl.EngineImpl;
import com.netease.nrtc.report.core.CycleEventReporter;
import com.netease.nrtc.report.core.Event;
import com.netease.nrtc.report.core.EventReporter;
import com.netease.nrtc.report.core.ImmediatelyEventReporter;
import com.netease.nrtc.report.crash.CrashCatcher;
import com.netease.nrtc.utility.ShareConfigUtils;
import com.netease.yunxin.base.trace.Trace;
import com.netease.yunxin.base.utils.FileUtils;
import com.netease.yunxin.base.utils.LooperUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ReportManager {

    /**
     * Incremented once per construction and used to give each manager's thread a distinct name.
     */
    public final static AtomicInteger instanceCount = new AtomicInteger(0);

    // singleton instance
    public static ReportManager instance;

    public Handler handler;
    /**
     * Keyed by reporter class and filled only in the constructor. Afterwards it is read only on
     * the handler thread.
     */
    public Map<Class, EventReporter> reporters;


    public ReportManager() {

        reporters = new HashMap<>();

        HandlerThread handlerThread = new HandlerThread("event_report_manager_" + instanceCount.incrementAndGet());
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        // Runs on the calling thread and deletes earlier report files, so building a new manager,
        // for example after release, discards what the last one left on disk.
        File reportBaseDir = prepareReportDir();

        reporters.put(ImmediatelyEventReporter.class, new ImmediatelyEventReporter(handler, reportBaseDir));
        reporters.put(CycleEventReporter.class, new CycleEventReporter(handler, reportBaseDir));

        Trace.i("ReportManager", "create report manager ， index : " + instanceCount.get());
    }


    public void setSessionId(String sessionId) {
        postTask(() -> dispatchSessionId(sessionId));
        Trace.i("ReportManager", "session id " + sessionId);
    }

    /**
     * Starting is deferred to the handler thread, so it runs after tasks posted earlier, such as
     * setSessionId.
     */
    public void startMonitor(Context context, String sessionId) {
        postTask(() -> startMonitorInternal(context, sessionId));
        Trace.i("ReportManager", "startMonitor , index : " + instanceCount.get());
    }

    private void startMonitorInternal(Context context, String sessionId) {

        for (EventReporter reporter : reporters.values()) {
            reporter.start();
        }

        // Crash catching is switched on from shared config and given the application context, not
        // the caller's context.
        boolean enableCrashCatch = ShareConfigUtils.isCrashCatchEnabled(context);
        if (enableCrashCatch) {
            CrashCatcher.start(context.getApplicationContext(), sessionId);
        }
        Trace.i("ReportManager", "enableCrashCatch from share: " + enableCrashCatch);
    }

    public void report(Event event) {

        if (event == null) {
            return;
        }
        postTask(() -> dispatchReport(event));
    }

    /**
     * The singleton is cleared at once, so a later getInstance builds a fresh manager while this
     * one drains its queue.
     */
    public void release() {

        synchronized (ReportManager.class) {
            instance = null;
        }
        postTask(this::releaseReporters);
        // Quitting is delayed 30 × 1000 = 30000 ms, which leaves queued reports and the stop task
        // time to run before the looper ends.
        postTaskDelayed(this::quitHandler, 30 * 1000);
        Trace.i("ReportManager", "release , index : " + instanceCount.get());
    }


    private void dispatchSessionId(String sessionId) {
        for (EventReporter reporter : reporters.values()) {
            reporter.setSessionId(sessionId);
        }
    }

    /**
     * Runs on the handler thread, so an event whose reporter class is not registered throws there
     * rather than in the caller of report.
     */
    private void dispatchReport(Event event) {
        EventReporter reporter = reporters.get(event.getReporterClass());
        if (reporter == null) {
            throw new RuntimeException("cannot find report , event : " + event);
        }
        reporter.addEvent(event);
    }

    // Uses external storage when writable, otherwise a private app dir; the dir is emptied first
    private File prepareReportDir() {

        // EngineImpl.appContext must already be set before the first manager is created.
        Context context = EngineImpl.appContext;
        File reportDir = null;
        File externalFiles = context.getExternalFilesDir("nrtc_report");
        if (externalFiles != null) {
            PackageManager pkgManager = context.getPackageManager();
            int hasWritePermission = pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getPackageName());
            if (PackageManager.PERMISSION_DENIED != hasWritePermission) {
                reportDir = externalFiles;
            }
        }

        if (reportDir == null) {
            reportDir = context.getDir("zip", Context.MODE_PRIVATE);
        }

        if (FileUtils.isNotEmpty(reportDir.getAbsolutePath())) {
            FileUtils.deleteFile(reportDir);
        }
        // The directory is recreated after deletion so the reporters receive a directory that
        // exists.
        reportDir.mkdirs();

        return reportDir;
    }

    private void quitHandler() {
        LooperUtils.quitSafely(handler);
    }

    private void releaseReporters() {
        for (EventReporter reporter : reporters.values()) {
            reporter.stop();
        }
        CrashCatcher.stop();
    }

    /**
     * Creation is guarded by the class lock that release also takes, so a thread never sees a
     * half-cleared instance.
     */
    public static ReportManager getInstance() {

        synchronized (ReportManager.class) {
            if (instance != null) {
                return instance;
            }
            instance = new ReportManager();
            return instance;
        }
    }

    private void postTask(Runnable task) {
        handler.post(task);
    }

    private void postTaskDelayed(Runnable task, long delayMills) {
        handler.postDelayed(task, delayMills);
    }
}
