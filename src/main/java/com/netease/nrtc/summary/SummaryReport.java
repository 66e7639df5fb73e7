/*
 * Collects the outcome of a call session as a retryable event. The constructor records the start
 * time. Callers then fill the fields through the setters, and toJson serialises that snapshot,
 * querying network type and operator when it runs rather than at construction. Booleans are
 * written in two styles: meeting_mode as 1 or 0, the other flags as JSON booleans.
 */
package com.netease.nrtc.summary;

import com.netease.nrtc.engine.impl.EngineImpl;
import com.netease.nrtc.monitor.Monitor;
import com.netease.nrtc.report.core.CycleEventReporter;
import com.netease.nrtc.report.core.RetryableEvent;
import com.netease.nrtc.utility.CollectionUtils;
import com.netease.nrtc.utility.network.NetworkUtils;
import com.netease.yunxin.base.utils.StringUtils;

import java.util.List;

import org.json.JSONObject;
import org.json.JSONException;
import org.json.JSONArray;

public class SummaryReport extends RetryableEvent {
    public String uid;
    public String cid;
    public boolean meetingMode;
    public boolean live;
    public int signallingTime;
    public int connectTime;
    public boolean aRecord;
    public boolean vRecord;
    public int recordType;
    public boolean hostSpeaker;
    public String serverIp;
    public int qosAlgorithm;// 0:GCC 1:BBR
    /**
     * Holds the code as mapped by setResult, 0, -1 or -2, not the raw status.
     */
    public int result;
    /**
     * Set once by the constructor and written as time, so it is the creation time of the report.
     */
    public long startTime;
    public Monitor monitor;

    public List<String> chipEncoders;
    public List<String> chipDecoders;

    public SummaryReport() {
        monitor = new Monitor();
        startTime = System.currentTimeMillis();
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setVRecord(boolean vRecord) {
        this.vRecord = vRecord;
    }

    public void setHostSpeaker(boolean hostSpeaker) {
        this.hostSpeaker = hostSpeaker;
    }

    public void setConnectTime(int connectTime) {
        this.connectTime = connectTime;
    }

    public void setMeetingMode(boolean meetingMode) {
        this.meetingMode = meetingMode;
    }

    public void setARecord(boolean aRecord) {
        this.aRecord = aRecord;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setSignallingTime(int signallingTime) {
        this.signallingTime = signallingTime;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setQosAlgorithm(int algorithm) {
        this.qosAlgorithm = algorithm;
    }

    /**
     * Maps the raw code: 200 gives 0, 101 gives -1, and anything else, such as 404 or 0, gives -2.
     */
    public void setResult(int code) {
        if (code == 200) {
            this.result = 0;
        } else if (code == 101) {
            this.result = -1;
        } else {
            this.result = -2;
        }
    }

    public void setChipEncoders(List<String> chipEncoders) {
        this.chipEncoders = chipEncoders;
    }

    public void setChipDecoders(List<String> chipDecoders) {
        this.chipDecoders = chipDecoders;
    }

    @Override
    public Class getReporterClass() {
        return CycleEventReporter.class;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // With org.json, putting a null value removes the key, so an unset uid, cid or serverIp is
        // simply absent from the output.
        json.put("uid", uid);
        json.put("cid", cid);
        json.put("meeting_mode", meetingMode ? 1 : 0);
        json.put("live", live ? Boolean.TRUE : Boolean.FALSE);
        json.put("signalling_time", signallingTime);
        json.put("connect_time", connectTime);
        json.put("a_record", aRecord ? Boolean.TRUE : Boolean.FALSE);
        json.put("v_record", vRecord ? Boolean.TRUE : Boolean.FALSE);
        json.put("record_type", recordType);
        json.put("host_speaker", hostSpeaker ? Boolean.TRUE : Boolean.FALSE);
        json.put("server_ip", serverIp);
        // Only 0 maps to GCC; every other value, including an unexpected 2, is reported as BBR.
        json.put("qos_algorithm", qosAlgorithm == 0 ? "GCC" : "BBR");
        json.put("result", result);
        json.put("time", startTime);
        // Looked up when toJson runs, so it reflects the network at serialisation time; isp below
        // is added only when the operator is non-empty.
        json.put("network", NetworkUtils.getNetworkType(EngineImpl.appContext));
        String operator = NetworkUtils.getOperator(EngineImpl.appContext);
        if (StringUtils.isNotEmpty(operator)) {
            json.put("isp", operator);
        }

        // Each list is copied element by element into a JSON array and omitted whenever
        // CollectionUtils.isEmpty reports it empty.
        if (!CollectionUtils.isEmpty(chipEncoders)) {
            JSONArray encoder_list = new JSONArray();
            for (String encoder : chipEncoders) {
                encoder_list.put(encoder);
            }
            json.put("chip_encoders", encoder_list);
        }

        if (!CollectionUtils.isEmpty(chipDecoders)) {
            JSONArray decoder_list = new JSONArray();
            for (String decoder : chipDecoders) {
                decoder_list.put(decoder);
            }
            json.put("chip_decoders", decoder_list);
        }
        return json;
    }
}
