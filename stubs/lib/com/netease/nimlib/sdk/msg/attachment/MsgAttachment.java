// Stands in for the NetEase NIM SDK, which can't be had: a small in-process replacement.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** Payload of a non-text message; custom ones travel as this JSON and come back through the registered parser. */
public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
