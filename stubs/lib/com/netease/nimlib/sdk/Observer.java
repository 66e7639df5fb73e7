// Stands in for the NetEase NIM SDK, which can't be had: a small in-process replacement.
package com.netease.nimlib.sdk;

import java.io.Serializable;

/** Receives an event; observers registered with the services are called on the main thread. */
public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
