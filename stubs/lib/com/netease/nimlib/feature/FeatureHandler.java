// Stand-in for the NIM SDK's FeatureHandler behind FeatureGate: holds the listeners; the SDK part that would
// start the feature is not here, so it stays off.
package com.netease.nimlib.feature;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class FeatureHandler {
    private static final List<FeatureGate.Listener> listeners = new CopyOnWriteArrayList<>();

    /** Nothing to set up without the SDK part that runs the feature. */
    static void init(Context context) {
    }

    static void addListener(FeatureGate.Listener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    static void removeListener(FeatureGate.Listener listener) {
        listeners.remove(listener);
    }

    static boolean isEnabled() {
        return false;
    }
}
