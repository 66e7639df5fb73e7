// Stands in for the NetEase NIM SDK, which can't be had: a small in-process replacement.
package com.netease.nimlib.sdk.msg.attachment;

/** Attachment of a group notification message; this replacement has no groups and sends none. */
public abstract class NotificationAttachment implements MsgAttachment {
}
