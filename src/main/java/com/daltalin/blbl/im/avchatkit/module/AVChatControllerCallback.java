/*
 * A generic callback that reports either a result of type T or an error code with a message.
 */
package com.daltalin.blbl.im.avchatkit.module;

/**
 * 发起、接听通话的结果回调
 */
public interface AVChatControllerCallback<T> {

    void onSuccess(T data);

    void onFailed(int errorCode, String errorMsg);
}
