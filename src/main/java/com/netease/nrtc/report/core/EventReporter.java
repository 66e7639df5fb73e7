/*
 * Base of the reporters that collect events into per-type queues and post them as one JSON body to
 * a stats endpoint. Subclasses fill the queue map in registerQueues, which the constructor calls.
 * addEvent routes each event to the queue for its class and starts a file upload when the event
 * carries files. report builds the body from every queue's payload, posts it synchronously and
 * passes the outcome to all queues; on failure it schedules a retry after the shortest pending
 * backoff. Failed uploads are retried the same way, and both kinds of retry go through the
 * deduplicating scheduleRetry.
 */
package com.netease.nrtc.report.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.LongSparseArray;

import com.netease.nrtc.device.DeviceUtils;
import com.netease.nrtc.engine.impl.EngineImpl;
import com.netease.nrtc.sdk.NRtc;
import com.netease.nrtc.utility.CollectionUtils;
import com.netease.nrtc.utility.ZipUtils;
import com.netease.nrtc.utility.upload.FileUploader;
import com.netease.nrtc.utility.upload.UploadCallback;
import com.netease.yunxin.base.http.HttpStack;
import com.netease.yunxin.base.trace.Trace;
import com.netease.yunxin.base.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class EventReporter {

    /**
     * Runnable that carries the trigger time it is stored under in a retry map, so scheduleRetry
     * can compare new retries against those already posted.
     */
    public static class RetryTask implements Runnable {

        public long triggerTime;
        public Runnable task;

        public RetryTask(long triggerTime, Runnable task) {
            this.triggerTime = triggerTime;
            this.task = task;
        }

        @Override
        public void run() {
            if (task == null) {
                return;
            }
            task.run();
        }
    }

    public Handler handler;
    public File cacheDir;
    public HashMap<Class, EventQueue> queues = new HashMap<>();
    public boolean stopped;

    public String sessionId = null;

    public String reportUrl = "http://stats.example/statics/report/common/form";
    /**
     * Events whose upload is in flight. Adding to this set stops a second upload of the same event
     * from starting, and the upload callbacks remove the entries.
     */
    private final Set<FileUploadEvent> uploadingEvents = Collections.synchronizedSet(new HashSet<FileUploadEvent>());
    /**
     * Posted report retries, keyed by their trigger time on the elapsedRealtime clock; each task
     * removes its own key when it runs.
     */
    public LongSparseArray<RetryTask> retryReports = new LongSparseArray<>();
    /**
     * Posted upload retries, keyed and cleaned up the same way as retryReports.
     */
    public LongSparseArray<RetryTask> retryUploads = new LongSparseArray<>();

    public abstract void registerQueues(HashMap<Class, EventQueue> queues);

    public abstract String getReporterName();

    public EventReporter(Handler handler, File cacheDir) {
        this.handler = handler;
        this.cacheDir = cacheDir;
        // This runs before subclass field initializers, so a registerQueues override must not
        // depend on them.
        registerQueues(queues);
    }

    public static String reportNameOf(EventReporter reporter) {
        return reporter.getReportName();
    }

    private String getReportName() {
        return getReporterName() + "_AbsEventReport";
    }

    public void onFileUploaded(FileUploadEvent event) {
    }

    public void start() {

        stopped = false;
        // Clears every queue, dropping both new and pending events from any earlier session.
        for (Map.Entry<Class, EventQueue> entry : queues.entrySet()) {
            entry.getValue().clear();
        }
    }

    public void stop() {
        // stopped is set first so later addEvent calls are ignored; then whatever is still queued
        // goes out in one final report.
        stopped = true;
        report();
    }

    public void report() {

        HttpStack.HttpStackResponse response;
        try {
            JSONObject event = buildEventJson();
            // No queue has anything to send, so no request is made and no queue is told a result.
            if (event == null) {
                return;
            }

            HashMap<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json;charset=utf-8");
            headers.put("appkey", EngineImpl.appKey);
            headers.put("sdktype", "nrtc");
            headers.put("sdkver", NRtc.version().versionName);
            headers.put("platform", "Android");

            JSONObject json = new JSONObject();
            json.put("common", buildCommonJson());
            json.put("event", event);
            // A blocking post with a 10000 timeout passed to HttpStack. Any exception while
            // building or sending the request is treated like a failed response.
            response = HttpStack.doPost(reportUrl, headers, json.toString().getBytes("UTF-8"), 10000);
        } catch (Exception e) {
            e.printStackTrace();
            Trace.e(getReportName(), "reporter exception : " + Log.getStackTraceString(e));
            response = null;
        }

        Trace.i(getReportName(), "reporter result : " + (response == null ? "null" : response));
        handleResponse(response);
    }

    private void handleResponse(HttpStack.HttpStackResponse response) {

        // Failure is the default: only a JSON body whose code is 200 counts as success. A null
        // response, an unparsable body or a missing code (read as 0) all lead to a retry.
        boolean failed = true;

        if (response != null && response.result != null) {
            try {
                JSONObject parse = new JSONObject(response.result);
                failed = parse.optInt("code", 0) != 200;
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
        // Every queue gets the same outcome, since all of them went out in one request.
        for (Map.Entry<Class, EventQueue> entry : queues.entrySet()) {
            entry.getValue().onReportResult(failed);
        }

        if (failed) {
            scheduleRetryReport();
        }
    }

    private JSONObject buildCommonJson() throws JSONException {

        JSONObject common = new JSONObject();
        common.put("ver", "2.0");
        common.put("sdk_type", "nrtc");
        common.put("time", System.currentTimeMillis());
        if (sessionId != null) {
            common.put("session_id", sessionId);
        }
        common.put("device_id", DeviceUtils.getDeviceId(EngineImpl.context));
        return common;
    }

    /**
     * Each queue's payload is stored under its getEventType key. The method returns null when no
     * queue produced a payload, which report treats as nothing to send.
     */
    private JSONObject buildEventJson() throws JSONException {

        JSONObject json = new JSONObject();
        boolean hasData = false;
        for (Map.Entry<Class, EventQueue> entry : queues.entrySet()) {
            EventQueue queue = entry.getValue();
            Object payload = queue.buildPayload();
            if (payload == null) {
                continue;
            }
            hasData = true;
            json.put(queue.getEventType(), payload);

        }
        return hasData ? json : null;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void addEvent(Event event) {
        if (event == null || stopped) {
            return;
        }

        // The lookup uses the exact runtime class, so an event of an unregistered class throws
        // instead of being dropped.
        EventQueue queue = queues.get(event.getClass());
        if (queue == null) {
            throw new RuntimeException("cannot find trace , event : " + event);
        }
        queue.addEvent(event);
        // The event is queued before its upload starts; collectReadyEvents keeps it out of reports
        // until the upload result is set.
        uploadEventFiles(event);
    }

    private void scheduleRetryReport() {
        // Picks the soonest retry across all queues. The value stays at Integer.MAX_VALUE when no
        // queue has pending events, and scheduleRetry then posts nothing.
        int delay = Integer.MAX_VALUE;
        for (Map.Entry<Class, EventQueue> entry : queues.entrySet()) {
            int d = entry.getValue().getMinRetryDelay();
            if (delay > d) {
                delay = d;
            }
        }
        boolean mark = scheduleRetry(delay, retryReports, this::report);
        if (mark) {
            Trace.i(getReportName(), "mark next retry report: " + delay);
        } else {
            Trace.i(getReportName(), "not need post next retry report : " + delay);
        }
    }

    private void scheduleRetryUpload() {
        int delay = Integer.MAX_VALUE;
        for (Map.Entry<Class, EventQueue> entry : queues.entrySet()) {
            int d = entry.getValue().getMinUploadDelay();
            if (delay > d) {
                delay = d;
            }
        }

        boolean mark = scheduleRetry(delay, retryUploads, this::uploadPendingFiles);
        if (mark) {
            Trace.i(getReportName(), "mark next retry file upload : " + delay);
        } else {
            Trace.i(getReportName(), "not need post next retry file upload : " + delay);
        }
    }

    private boolean scheduleRetry(int delay, final LongSparseArray<RetryTask> retryTasks, Runnable runnable) {
        if (delay == Integer.MAX_VALUE) {
            return false;
        }

        long currentTimeMillis = SystemClock.elapsedRealtime();
        final long triggerTime = currentTimeMillis + (long) delay;
        int size = retryTasks.size();
        // A retry already due within 10 seconds of this one makes a new one unnecessary.
        boolean needSchedule = true;
        for (int i = 0; i < size; i++) {
            long t = retryTasks.keyAt(i);
            // For example, with a retry stored at 100000 ms and a new trigger at 105000 ms, the
            // gap of 5000 is under 10000, so no new task is posted.
            if (Math.abs(t - triggerTime) < 10000) {
                needSchedule = false;
                break;
            }
        }
        if (!needSchedule) {
            return false;
        }
        Runnable rm = new RetryTask(triggerTime, runnable) {
            @Override
            public void run() {
                // Removing the key when the task fires stops a task that has already run from
                // suppressing later retries.
                retryTasks.remove(triggerTime);
                super.run();
            }
        };
        retryTasks.put(triggerTime, (RetryTask) rm);
        return handler.postDelayed(rm, delay);
    }

    private void uploadEventFiles(Event event) {
        if (!(event instanceof FileUploadEvent)) {
            return;
        }
        FileUploadEvent fileEvent = (FileUploadEvent) event;
        if (fileEvent.isUploaded()) {
            return;
        }

        if (!prepareUploadFiles(fileEvent)) {
            return;
        }
        // add returns false when the event is already uploading, which stops a duplicate upload
        // from uploadPendingFiles or a repeated addEvent.
        if (!uploadingEvents.add(fileEvent)) {
            return;
        }

        FileUploader.upload(fileEvent.getLocalFile().getAbsolutePath(), new UploadCallback() {

            @Override
            public void onStart(Object param) {
            }

            @Override
            public void onSuccess(Object param, String result) {

                uploadingEvents.remove(fileEvent);
                // Setting the result makes isUploaded true, so the next report moves this event to
                // pending and sends the returned name as filename.
                fileEvent.setUploadResult(result);
                fileEvent.getLocalFile().delete();
                if (fileEvent.needsZip()) {
                    FileUtils.deleteFiles(fileEvent.getFilePaths());
                }
                onFileUploaded(fileEvent);
            }

            @Override
            public void onFailure(Object param, int code, String result) {
                Trace.e(reportNameOf(EventReporter.this), "file upload failed , event : " + fileEvent.getClass().getSimpleName() + ", code : " + code + ", response : " + result);
                uploadingEvents.remove(fileEvent);
                onUploadFailed(fileEvent);
            }

            @Override
            public void onProgress(Object param, long current, long total) {
            }
        });
    }

    /**
     * Shared by the upload callback and zip errors: counts the failure, then schedules
     * uploadPendingFiles after the shortest upload backoff across the queues.
     */
    public void onUploadFailed(FileUploadEvent event) {
        event.increaseUploadCount();
        scheduleRetryUpload();
    }

    /**
     * Retries every file event still in the queues; events already uploaded or already uploading
     * return early inside uploadEventFiles.
     */
    private void uploadPendingFiles() {

        for (Map.Entry<Class, EventQueue> entry : queues.entrySet()) {
            EventQueue queue = entry.getValue();
            ArrayList<FileUploadEvent> fileEvents = queue.getFileEvents();
            for (FileUploadEvent fileEvent : fileEvents) {
                uploadEventFiles(fileEvent);
            }
        }
    }

    private boolean prepareUploadFiles(FileUploadEvent event) {
        // An existing local file is reused, so a retry does not zip the same files again.
        if (event.hasLocalFile()) {
            return true;
        }
        List<String> filePaths = event.getFilePaths();
        if (CollectionUtils.isEmpty(filePaths)) {
            // This exception propagates to whoever called uploadEventFiles.
            throw new RuntimeException("try upload file  , but the event not set files");
        }

        File zipFile = createZipFile(event);
        try {
            ZipUtils.zip(filePaths, zipFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            // A zip error counts as a failed upload and schedules a retry.
            onUploadFailed(event);
            return false;
        }

        if (zipFile.exists()) {
            event.setLocalFile(zipFile);
            return true;
        }
        return false;
    }

    private File createZipFile(FileUploadEvent event) {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        // The name combines the event's hash code with the elapsedRealtime clock, for example
        // 12345_987654.zip, so different events and attempts get different names.
        String file = event.hashCode() + "_" + SystemClock.elapsedRealtime() + ".zip";
        return new File(cacheDir, file);
    }
}
