package com.netease.nrtc.report.event;

import com.netease.nrtc.report.core.Event;
import com.netease.nrtc.report.core.EventQueue;

import java.util.ArrayList;

public class RecvFirstPackageQueue extends EventQueue {
    @Override
    public String getEventType() {
        return "recvFirstPackage";
    }

    @Override
    public Object buildJson(ArrayList<Event> events) throws l0.c.b {
        return toJsonArray(events);
    }
}
