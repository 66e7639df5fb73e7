package com.netease.nrtc.report.core;

/**
 * An event's exact runtime class picks its queue in EventReporter.addEvent.
 */
public interface Event {

    Class getReporterClass();

    l0.c.c toJson() throws l0.c.b;

    void increaseRetryCount();

    boolean isRetryExhausted();

    int getRetryDelay();
}
