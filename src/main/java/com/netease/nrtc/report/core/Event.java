/*
 * Contract for a reportable item: its JSON form, plus retry counting and backoff delay.
 */
package com.netease.nrtc.report.core;

import org.json.JSONException;
import org.json.JSONObject;

public interface Event {

    Class getReporterClass();

    JSONObject toJson() throws JSONException;

    void increaseRetryCount();

    boolean isRetryExhausted();

    int getRetryDelay();
}
