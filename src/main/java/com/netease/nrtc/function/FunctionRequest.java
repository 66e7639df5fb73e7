/*
 * Records one call of a function as a retryable event: the code is resolved to its name at
 * construction and kept together with the operation, an optional value and uid, and the creation
 * time.
 */
package com.netease.nrtc.function;

import android.text.TextUtils;

import com.netease.nrtc.report.core.CycleEventReporter;
import com.netease.nrtc.report.core.RetryableEvent;

import org.json.JSONObject;
import org.json.JSONException;

public class FunctionRequest extends RetryableEvent {
    public String functionName;
    public String oper;
    public String value;
    public String uid;
    public long time;

    public FunctionRequest(int functionCode, boolean oper) {
        // A boolean operation is sent as "1" for true and "0" for false, with no value.
        this(functionCode, oper ? "1" : "0", null);
    }

    public FunctionRequest(int functionCode, String oper, String value) {
        this(functionCode, oper, value, null);
    }

    public FunctionRequest(int functionCode, String oper, String value, String uid) {
        this.functionName = FunctionHandler.getName(functionCode);
        this.oper = oper;
        this.value = value;
        this.uid = uid;
        this.time = System.currentTimeMillis();
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", functionName);
        json.put("oper", oper);
        // The value here is a nested JSON object sent as a string: uid is added when non-empty,
        // and type only when oper is "1"; for example oper "0" with uid "7" gives {"uid":"7"}.
        if ("set_video_sub".equals(functionName)) {
            JSONObject value_json = new JSONObject();
            if (!TextUtils.isEmpty(uid)) {
                value_json.put("uid", uid);
            }
            if (!TextUtils.isEmpty(oper) && oper.equals("1") && !TextUtils.isEmpty(value)) {
                value_json.put("type", value);
            }
            json.put("value", value_json.toString());
        } else if (!TextUtils.isEmpty(value)) {
            json.put("value", value);
        }
        json.put("time", time);
        return json;
    }

    @Override
    public Class getReporterClass() {
        return CycleEventReporter.class;
    }
}
