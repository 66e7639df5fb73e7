// Stands in for the NetEase AVChat/NRTC SDK, which can't be had: a plain stand-in (a call needs a device and a media network).
package com.netease.nrtc.sdk.common;

public class VideoFilterParameter {
    public final int frameRotation;

    public VideoFilterParameter(int frameRotation) {
        this.frameRotation = frameRotation;
    }
}
