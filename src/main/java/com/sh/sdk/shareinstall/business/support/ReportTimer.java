/*
 * Runs a repeating background upload of the app's status info every 15 minutes on one shared
 * Timer. startPeriodicReport falls back to the context in AppContextHolder when given null. Each
 * call cancels the current task and schedules a new one that runs at once, so repeated calls
 * restart the cycle rather than stacking uploads.
 */
package com.sh.sdk.shareinstall.business.support;

import android.content.Context;

import com.sh.sdk.shareinstall.core.AppContextHolder;
import com.sh.sdk.shareinstall.business.helper.TaskUploader;
import com.sh.sdk.shareinstall.business.util.AppUtil;
import com.sh.sdk.shareinstall.business.util.ValueChecks;

import java.util.Timer;
import java.util.TimerTask;

public class ReportTimer {

    public static ReportTimer instance;
    public Timer timer;
    public TimerTask task;

    public static ReportTimer getInstance() {
        if (instance == null) {
            synchronized (ReportTimer.class) {
                if (instance == null) {
                    instance = new ReportTimer();
                }
            }
        }
        return instance;
    }

    public void startPeriodicReport(Context context) {
        if (ValueChecks.isNull(context)) {
            context = AppContextHolder.getInstance().getContext();
        }
        if (ValueChecks.isNull(context)) {
            return;
        }
        final Context finalContext = context.getApplicationContext();
        // A TimerTask can be scheduled only once, so the old task is cancelled and replaced while
        // the Timer itself is kept.
        if (!(timer == null) && !(task == null)) {
            // Cancel the previous task.
            task.cancel();
            task = null;
        }

        if (timer == null) {
            // Recreate the new Timer.
            timer = new Timer();
        }

        if (task == null) {
            // Recreate a new task.
            task = new ReportTask(finalContext);
        }

        // First run after 0 ms, then every 15 × 60 × 1000 = 900000 ms.
        timer.schedule(task, 0, (15 * 60 * 1000));
    }

    public class ReportTask extends TimerTask {

        public Context context;

        public ReportTask(Context context) {
            this.context = context;
        }

        /**
         * Runs on the Timer's thread; each run builds a new TaskUploader and reads fresh status
         * from AppUtil.
         */
        @Override
        public void run() {
            TaskUploader uploader = new TaskUploader();
            uploader.uploadStatus(context, AppUtil.getStatusInfo(context));
        }
    }
}
