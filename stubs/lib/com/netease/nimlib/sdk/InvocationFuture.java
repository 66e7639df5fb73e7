// Stands in for the NetEase NIM SDK, which can't be had: a small in-process replacement.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
