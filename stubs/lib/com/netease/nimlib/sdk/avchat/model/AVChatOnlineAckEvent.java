// Stands in for the NetEase AVChat/NRTC SDK, which can't be had: a plain stand-in (a call needs a device and a media network).
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;

/** An incoming call answered on another client of this account (1 Android, 2 iOS, 4 Windows, 16 Web, 64 Mac). */
public class AVChatOnlineAckEvent extends AVChatCommonEvent {
    private final AVChatEventType event;
    private final byte clientType;

    public AVChatOnlineAckEvent(AVChatData call, AVChatEventType event, byte clientType) {
        super(call);
        this.event = event;
        this.clientType = clientType;
    }

    public AVChatEventType getEvent() {
        return event;
    }

    public byte getClientType() {
        return clientType;
    }
}
