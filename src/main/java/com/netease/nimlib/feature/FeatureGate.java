/*
 * Forwards feature setup, listener registration and enabled queries to FeatureHandler behind an
 * availability check. isAvailable always returns true here, so every call passes through; were it
 * false, the calls would do nothing and isEnabled would report false.
 */
package com.netease.nimlib.feature;

import android.content.Context;

public class FeatureGate {

    public static boolean isAvailable() {
        return true;
    }

    public static void init(Context context) {
        if (!isAvailable()) {
            return;
        }

        FeatureHandler.init(context);
    }

    public static void registerListener(Listener listener) {
        if (!isAvailable()) {
            return;
        }

        FeatureHandler.addListener(listener);
    }

    public static void unregisterListener(Listener listener) {
        if (!isAvailable()) {
            return;
        }

        FeatureHandler.removeListener(listener);
    }

    public static boolean isEnabled() {
        if (!isAvailable()) {
            return false;
        }

        return FeatureHandler.isEnabled();
    }

    public interface Listener {

        void onStart();

        void onStop();
    }
}
