/*
 * Describes one bitrate event uploaded together with a file. The constructor stores the channel
 * name, cid and description and clamps the rate. fillJson writes the engine-wide uid beside those
 * values, and getFilePaths passes the stored channelName on as the one file path.
 */
package com.netease.nrtc.bitrate;

import com.netease.nrtc.engine.impl.EngineImpl;
import com.netease.nrtc.report.core.CycleEventReporter;
import com.netease.nrtc.report.core.FileUploadEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONException;

public class BitrateReport extends FileUploadEvent {
    public String description;
    public String channelName;
    public long cid;
    public int rate;

    public BitrateReport(String channelName, long cid, int rate, String description) {
        this.channelName = channelName;
        this.cid = cid;
        this.rate = clampRate(rate);
        this.description = description;
    }

    @Override
    public Class getReporterClass() {
        return CycleEventReporter.class;
    }

    @Override
    public void fillJson(JSONObject json) throws JSONException {
        json.putOpt("uid", EngineImpl.uid);
        json.putOpt("cid", cid);
        json.putOpt("rate", rate);
        json.putOpt("description", description);
    }

    @Override
    public List<String> getFilePaths() {
        List<String> files = new ArrayList<>();
        files.add(channelName);
        return files;
    }

    /**
     * Bounds the rate to 1..5: for example 0 becomes 1, 9 becomes 5, and 3 is kept.
     */
    private int clampRate(int rate) {
        if (rate < 1) {
            rate = 1;
        }
        if (rate > 5) {
            rate = 5;
        }
        return rate;
    }
}
