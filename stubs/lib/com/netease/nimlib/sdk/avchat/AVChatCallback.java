// Stands in for the NetEase AVChat/NRTC SDK, which can't be had: a plain stand-in (a call needs a device and a media network).
package com.netease.nimlib.sdk.avchat;

public interface AVChatCallback<T> {
    void onSuccess(T t);

    void onFailed(int code);

    void onException(Throwable exception);
}
