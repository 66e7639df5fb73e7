// Stands in for the NetEase AVChat/NRTC SDK, which can't be had: a plain stand-in (a call needs a device and a media network).
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;

public class AVChatCalleeAckEvent extends AVChatCommonEvent {
    private final AVChatEventType event;

    public AVChatCalleeAckEvent(AVChatData call, AVChatEventType event) {
        super(call);
        this.event = event;
    }

    public AVChatEventType getEvent() {
        return event;
    }
}
