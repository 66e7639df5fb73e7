// Stands in for NetEase's NIM UIKit, which can't be had: a small replacement over the in-process IM stand-in.
package com.netease.nim.uikit.api;

import com.netease.nimlib.sdk.media.record.RecordType;

public class UIKitOptions {
    public RecordType audioRecordType = RecordType.AAC;

    /** seconds */
    public int audioRecordMaxTime = 60;
}
