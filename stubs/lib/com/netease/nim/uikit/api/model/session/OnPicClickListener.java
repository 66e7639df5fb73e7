// Stands in for NetEase's NIM UIKit, which can't be had: a small replacement over the in-process IM stand-in.
package com.netease.nim.uikit.api.model.session;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** A picture message in the chat was tapped; its ImageAttachment holds the file. */
public interface OnPicClickListener {
    void onPicClick(Context context, IMMessage message);
}
