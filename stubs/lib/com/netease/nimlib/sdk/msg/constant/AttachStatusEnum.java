// Stands in for the NetEase NIM SDK, which can't be had: a small in-process replacement.
package com.netease.nimlib.sdk.msg.constant;

/** Files are kept on this device, so a file attachment is transferred as soon as its message is stored. */
public enum AttachStatusEnum {
    def, transferring, transferred, fail
}
