/*
 * Fills an RtcConfig from a server JSON response and records whether recording is allowed. Each
 * optional field is checked with JSONObject.NULL.equals(opt(...)), which is true for both a
 * missing key and an explicit JSON null, so absent fields leave existing RtcConfig values
 * untouched. A field of the wrong type throws and ends the parse with false, but fields assigned
 * before that point stay set; only reproxyaddrs is guarded separately.
 */
package com.netease.nimlib.avchat.config;

import com.netease.nrtc.engine.rawapi.RtcConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RtcConfigParser {

    public RtcConfig rtcConfig = new RtcConfig();
    /**
     * Kept on the parser rather than in RtcConfig; set from net.record.
     */
    public boolean recordEnabled = false;

    public boolean isRecordEnabled() {
        return recordEnabled;
    }

    public RtcConfig getRtcConfig() {
        return rtcConfig;
    }

    /**
     * May be called more than once on the same parser; each call overwrites only the fields
     * present in its input.
     */
    public boolean parseConfig(String config) {
        try {
            JSONObject object = new JSONObject(config);
            if (!JSONObject.NULL.equals(object.opt("token"))) {
                rtcConfig.roomServerToken = object.getString("token");
            }

            if (!JSONObject.NULL.equals(object.opt("turnaddrs"))) {
                JSONArray turnAddressesJson = object.getJSONArray("turnaddrs");
                // Example: [["a","b"],[]] yields one region ["a","b"]; empty regions are dropped,
                // and an array of only empty regions leaves rtcConfig.turn unchanged.
                List<List<String>> turn = new ArrayList<>();
                for (int i = 0; i < turnAddressesJson.length(); i++) {
                    List<String> oneRegionTurnAddresses = new ArrayList<>();
                    JSONArray oneRegionTurnAddressesJson = turnAddressesJson.getJSONArray(i);
                    for (int j = 0; j < oneRegionTurnAddressesJson.length(); j++) {
                        oneRegionTurnAddresses.add(oneRegionTurnAddressesJson.getString(j));
                    }
                    if (oneRegionTurnAddresses.size() > 0) {
                        turn.add(oneRegionTurnAddresses);
                    }
                }
                if (turn.size() > 0) {
                    rtcConfig.turn = turn;
                }
            }

            if (!JSONObject.NULL.equals(object.opt("proxyaddrs"))) {
                List<String> proxyAddresses = new ArrayList<>();
                JSONArray proxyArray = object.getJSONArray("proxyaddrs");
                for (int i = 0; i < proxyArray.length(); i++) {
                    proxyAddresses.add(proxyArray.getString(i));
                }
                // An empty array keeps any earlier proxy list instead of clearing it.
                if (proxyAddresses.size() > 0) {
                    rtcConfig.proxy = proxyAddresses;
                }
            }

            // A failure here can leave reproxy unset, but it does not change the value parseConfig
            // returns.
            try {
                if (!JSONObject.NULL.equals(object.opt("reproxyaddrs"))) {
                    List<String> reproxyAddresses = new ArrayList<>();
                    JSONArray reproxyArray = object.getJSONArray("reproxyaddrs");
                    for (int i = 0; i < reproxyArray.length(); i++) {
                        reproxyAddresses.add(reproxyArray.getString(i));
                    }
                    if (reproxyAddresses.size() > 0) {
                        rtcConfig.reproxy = reproxyAddresses;
                    }
                }
            } catch (Exception e) {
                //该字段解析失败时忽略，继续解析其余字段
                e.printStackTrace();
            }

            if (!JSONObject.NULL.equals(object.opt("detectTurnAddrs"))) {
                List<String> detectList = new ArrayList<>();
                JSONArray detectArray = object.getJSONArray("detectTurnAddrs");
                for (int i = 0; i < detectArray.length(); i++) {
                    detectList.add(detectArray.getString(i));
                }
                if (detectList.size() > 0) {
                    rtcConfig.detect = detectList;
                }
            }

            if (!JSONObject.NULL.equals(object.opt("grey"))) {
                rtcConfig.grayReleased = object.getBoolean("grey");
            }

            // p2p, dtunnel and record are each optional within net; a net value that is not an
            // object throws and ends the parse.
            if (!JSONObject.NULL.equals(object.opt("net"))) {
                JSONObject netObject = object.getJSONObject("net");

                if (!JSONObject.NULL.equals(netObject.opt("p2p"))) {
                    rtcConfig.p2p = netObject.getBoolean("p2p");
                }

                if (!JSONObject.NULL.equals(netObject.opt("dtunnel"))) {
                    rtcConfig.dTunnel = netObject.getBoolean("dtunnel");
                }

                if (!JSONObject.NULL.equals(netObject.opt("record"))) {
                    recordEnabled = netObject.getBoolean("record");
                }
            }

            if (!JSONObject.NULL.equals(object.opt("sdk"))) {
                // Only the gpl flag is read from the sdk object.
                JSONObject netObject = object.getJSONObject("sdk");

                if (!JSONObject.NULL.equals(netObject.opt("gpl"))) {
                    rtcConfig.gpl = netObject.getBoolean("gpl");
                }
            }

            if (!JSONObject.NULL.equals(object.opt("quality_level_limit"))) {
                // A non-numeric value throws and ends the parse with false, by which point every
                // other field has already been written.
                rtcConfig.limitVideoQuality = object.getInt("quality_level_limit");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
