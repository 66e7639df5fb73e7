/*
 * Queue for IP-change events: each packed batch becomes a JSON array through
 * EventQueue.toJsonArray, tagged with the event type "ipChange".
 */
package com.netease.nrtc.ipchange;

import com.netease.nrtc.report.core.Event;
import com.netease.nrtc.report.core.EventQueue;

import java.util.ArrayList;
import org.json.JSONException;

public class IpChangeHandler extends EventQueue {

    @Override
    public Object buildJson(ArrayList<Event> pack) throws JSONException {
        return EventQueue.toJsonArray(pack);
    }

    @Override
    public String getEventType() {
        return "ipChange";
    }
}
