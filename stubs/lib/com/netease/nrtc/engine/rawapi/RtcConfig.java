// Stand-in for the NRTC engine's RtcConfig: the call server settings that RtcConfigParser fills.
package com.netease.nrtc.engine.rawapi;

import java.util.List;

public class RtcConfig {
    public String roomServerToken;
    public List<List<String>> turn;
    public List<String> proxy;
    public List<String> reproxy;
    public List<String> detect;
    public boolean grayReleased;
    public boolean p2p;
    public boolean dTunnel;
    public boolean gpl;
    public int limitVideoQuality;
}
