/*
 * Holds one event type's events across reports in two lists: events for newly added items and
 * pendingEvents for items taken into a report and awaiting its result. buildPayload moves ready
 * items into pendingEvents and serializes the whole pending list, so items kept after a failed
 * report are sent again along with new ones. onReportResult then clears the pending list on
 * success, or counts a retry and drops exhausted items on failure. File events stay in events
 * until their upload finishes.
 */
package com.netease.nrtc.report.core;

import com.netease.nrtc.utility.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class EventQueue {

    public abstract String getEventType();

    public ArrayList<Event> events = new ArrayList<>();
    public ArrayList<Event> pendingEvents = new ArrayList<>();

    public void addEvent(Event event) {
        events.add(event);
    }

    public ArrayList<FileUploadEvent> getFileEvents() {
        ArrayList<FileUploadEvent> result = new ArrayList<>();
        for (Event event : events) {
            if (event instanceof FileUploadEvent) {
                result.add((FileUploadEvent) event);
            }
        }
        return result;
    }

    /**
     * Returns Integer.MAX_VALUE when nothing is pending, which the reporter reads as no retry
     * needed.
     */
    public int getMinRetryDelay() {

        if (pendingEvents.isEmpty()) {
            return Integer.MAX_VALUE;
        }
        int min = Integer.MAX_VALUE;
        for (Event event : pendingEvents) {
            int d = event.getRetryDelay();
            if (min > d) {
                min = d;
            }
        }
        return min;
    }

    /**
     * Besides finding the shortest upload backoff, this drops file events whose uploads are
     * exhausted. Non-file events are ignored and leave the result at Integer.MAX_VALUE.
     */
    public int getMinUploadDelay() {
        if (events.isEmpty()) {
            return Integer.MAX_VALUE;
        }

        int min = Integer.MAX_VALUE;
        for (Iterator<Event> iterator = events.iterator(); iterator.hasNext(); ) {
            Event event = iterator.next();
            if (!(event instanceof FileUploadEvent)) {
                continue;
            }
            FileUploadEvent fileEvent = (FileUploadEvent) event;
            if (fileEvent.isUploadExhausted()) {
                iterator.remove();
                continue;
            }
            int d = fileEvent.getUploadRetryDelay();
            if (min > d) {
                min = d;
            }

        }
        return min;
    }

    // Moves events that are ready to be reported into the pending list; file events wait for their upload.
    private ArrayList<Event> collectReadyEvents() {
        for (Iterator<Event> iterator = events.iterator(); iterator.hasNext(); ) {
            Event event = iterator.next();
            if (event instanceof FileUploadEvent) {
                FileUploadEvent fileEvent = (FileUploadEvent) event;
                if (!fileEvent.isUploaded()) {
                    if (fileEvent.isUploadExhausted()) {
                        iterator.remove();
                    }
                    continue;
                }
            }
            pendingEvents.add(event);
            iterator.remove();
        }
        // Returns the pending list itself, not a copy, so the payload also includes events left
        // over from a failed report.
        return pendingEvents;
    }

    public Object buildPayload() throws JSONException {

        ArrayList<Event> events = collectReadyEvents();
        if (CollectionUtils.isEmpty(events)) {
            return null;
        }
        return buildJson(events);
    }

    public void clear() {
        events.clear();
        pendingEvents.clear();
    }

    public void onReportResult(boolean hasError) {
        if (!hasError) {
            pendingEvents.clear();
            return;
        }

        // On failure each pending event counts one more retry. With the default maximum of 2, an
        // event is dropped on its third failed report.
        for (Iterator<Event> iterator = pendingEvents.iterator(); iterator.hasNext(); ) {
            Event event = iterator.next();
            event.increaseRetryCount();
            if (event.isRetryExhausted()) {
                iterator.remove();
            }
        }
    }

    public static JSONArray toJsonArray(ArrayList<Event> events) throws JSONException {
        JSONArray array = new JSONArray();
        for (Event event : events) {
            JSONObject json = event.toJson();
            array.put(json);
        }
        return array;
    }

    public Object buildJson(ArrayList<Event> events) throws JSONException {
        // A single event is sent as a bare object and several as an array; subclasses can override
        // this to always use an array.
        if (events.size() == 1) {
            return events.get(0).toJson();
        }
        return toJsonArray(events);
    }
}
