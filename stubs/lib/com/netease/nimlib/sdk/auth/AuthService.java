// Stands in for the NetEase NIM SDK, which can't be had: a small in-process replacement.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    /** Any non-empty account and token log in; an empty one fails with code 302. */
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
