/*
 * Tracks which activity is in front and whether the app has been resumed, by registering
 * application-wide lifecycle callbacks that write into static shared state. On each resume the
 * activity is first passed to the optional TopActivityListener, then stored under one fixed key in
 * activityRefs, and the resumed flag is raised. On pause that key is removed, so getTopActivity
 * returns null between a pause and the next resume. On stop the flag is cleared only when
 * AppUtil.checkForeground reports the app is no longer in front, and registerLifecycleCallbacks
 * must run before any of this state changes.
 */
package com.sh.sdk.shareinstall.business.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.sh.sdk.shareinstall.business.util.AppUtil;
import com.sh.sdk.shareinstall.business.util.Logger;
import com.sh.sdk.shareinstall.business.util.ValueChecks;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Activity前后台追踪器
 *
 */
public class ActivityTracker {

    /**
     * Receives each resumed and destroyed activity, wrapped in a new WeakReference built for that
     * single event.
     */
    public interface TopActivityListener {
        void onResumed(WeakReference<Activity> reference);

        void onDestroyed(WeakReference<Activity> reference);
    }

    /**
     * One global listener; while it is null the dispatch methods drop resume and destroy events.
     */
    public static TopActivityListener activityListener;
    /**
     * True from the first resume until a stop after which the foreground check reports false.
     */
    public static AtomicBoolean resumed = new AtomicBoolean(false);
    /**
     * Holds at most one entry, under top_activity_key; the weak value lets a finished activity be
     * collected while still listed.
     */
    public static ConcurrentHashMap<String, WeakReference<Activity>> activityRefs = new ConcurrentHashMap<>();

    public static boolean isResumed() {
        return resumed.get();
    }

    public static void setActivityListener(TopActivityListener listener) {
        activityListener = listener;
    }

    public static TopActivityListener getActivityListener() {
        return activityListener;
    }

    public static AtomicBoolean getResumedFlag() {
        return resumed;
    }

    public static ConcurrentHashMap<String, WeakReference<Activity>> getActivityRefs() {
        return activityRefs;
    }

    public static void setActivityRefs(ConcurrentHashMap<String, WeakReference<Activity>> refs) {
        activityRefs = refs;
    }

    public static void notifyActivityResumed(WeakReference<Activity> reference, TopActivityListener listener) {
        dispatchActivityResumed(reference, listener);
    }

    public static void notifyActivityDestroyed(WeakReference<Activity> reference, TopActivityListener listener) {
        dispatchActivityDestroyed(reference, listener);
    }

    /**
     * Returns null when nothing is stored or when the stored activity has already been garbage
     * collected.
     */
    public static Activity getTopActivity() {
        if (ValueChecks.isMapEmpty(activityRefs)) {
            return null;
        }

        WeakReference<Activity> reference = activityRefs.get("top_activity_key");
        if (ValueChecks.isNull(reference)) {
            return null;
        }

        return reference.get();
    }

    /**
     * The listener comes in as an argument rather than from the field, so the caller picks who
     * hears the event; a null listener makes this a no-op.
     */
    public static void dispatchActivityResumed(WeakReference<Activity> reference, TopActivityListener listener) {
        if (ValueChecks.isNull(listener)) {
            return;
        }
        listener.onResumed(reference);
    }

    public static void dispatchActivityDestroyed(WeakReference<Activity> reference, TopActivityListener listener) {
        if (ValueChecks.isNull(listener)) {
            return;
        }
        listener.onDestroyed(reference);
    }

    /**
     * Does nothing for a null context; the application context is cast to Application, so it must
     * be one. Each call registers another callback set, so calling it twice delivers every event
     * twice.
     */
    public static void registerLifecycleCallbacks(Context context) {
        if (ValueChecks.isNull(context)) {
            return;
        }

        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Logger.log("onActivityResumed =" + activity);
                
                // The listener runs before the activity is stored, so getTopActivity called inside
                // onResumed still sees the previous entry, or null after a pause.
                notifyActivityResumed(new WeakReference<>(activity), ActivityTracker.getActivityListener());

                // Recreates the map if setActivityRefs was given null, so the put below always has
                // a map.
                if (ActivityTracker.getActivityRefs() == null) {
                    ActivityTracker.setActivityRefs(new ConcurrentHashMap<String, WeakReference<Activity>>());
                }
                ActivityTracker.getActivityRefs().put("top_activity_key", new WeakReference<>(activity));
                
                if (!ActivityTracker.getResumedFlag().get()) {
                    ActivityTracker.getResumedFlag().set(true);
                }

            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (ActivityTracker.getActivityRefs() == null) {
                    ActivityTracker.setActivityRefs(new ConcurrentHashMap<String, WeakReference<Activity>>());
                }
                if (!ValueChecks.isMapEmpty(ActivityTracker.getActivityRefs())) {
                    // The top entry is removed on every pause, whichever activity pauses; when
                    // switching activities the next resume puts the new one back.
                    ActivityTracker.getActivityRefs().remove("top_activity_key");
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The check is answered through a callback; a true result leaves the flag as it
                // is, and only false clears it.
                AppUtil.checkForeground(context.getApplicationContext(), new AppUtil.BooleanCallback() {
                    @Override
                    public void onResult(boolean inForeground) {
                        if (!inForeground) {
                            ActivityTracker.getResumedFlag().set(false);
                        }
                    }
                });
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Destroy events are only forwarded; the stored top entry is not touched here
                // because pause has already removed it.
                notifyActivityDestroyed(new WeakReference<>(activity), ActivityTracker.getActivityListener());
            }
        });
    }
}
