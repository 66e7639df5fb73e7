// Stand-in for UMeng analytics: the served SDK's dex-converted bytecode fails the JVM's verifier under Robolectric,
// and its statistics server can't be had. It keeps the events the app reports, and sends nothing.
package com.umeng.analytics;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    static final List<String> events = new ArrayList<>();

    public static void onResume(Context context) {}

    public static void onPause(Context context) {}

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
        events.add(eventId + values);
    }
}
