/*
 * Queue for first-package events, sent under the recvFirstPackage key and always as a JSON array,
 * even for a single event.
 */
package com.netease.nrtc.report.event;

import com.netease.nrtc.report.core.Event;
import com.netease.nrtc.report.core.EventQueue;

import java.util.ArrayList;
import org.json.JSONException;

public class RecvFirstPackageQueue extends EventQueue {
    @Override
    public String getEventType() {
        return "recvFirstPackage";
    }

    @Override
    public Object buildJson(ArrayList<Event> events) throws JSONException {
        return toJsonArray(events);
    }
}
