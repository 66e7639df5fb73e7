/*
 * Describes a file-upload event for a channel: fillJson sends only the engine-wide uid and the
 * cid, getFilePaths names the stored channelName as the single file to upload, and needsZip asks
 * for that file to be zipped.
 */
package com.netease.nrtc.channel;

import com.netease.nrtc.engine.impl.EngineImpl;
import com.netease.nrtc.report.core.CycleEventReporter;
import com.netease.nrtc.report.core.FileUploadEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONException;

public class ChannelInfoReport extends FileUploadEvent {
    public long cid;
    public String channelName;

    public ChannelInfoReport(long cid, String channelName) {
        this.cid = cid;
        this.channelName = channelName;
    }

    @Override
    public Class getReporterClass() {
        return CycleEventReporter.class;
    }

    @Override
    public void fillJson(JSONObject json) throws JSONException {
        json.putOpt("uid", EngineImpl.uid);
        json.putOpt("cid", cid);
    }

    @Override
    public List<String> getFilePaths() {
        List<String> files = new ArrayList<>();
        files.add(channelName);
        return files;
    }

    @Override
    public boolean needsZip() {
        return true;
    }
}
