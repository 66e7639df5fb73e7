// Stands in for the NetEase NIM SDK, which can't be had: a small in-process replacement.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

/** User info, kept from what the app gives updateUserInfo. */
public interface UserService {
    /** The kept info of those accounts that have some. */
    InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts);

    /** The kept info, or null. */
    NimUserInfo getUserInfo(String account);

    InvocationFuture<Void> updateUserInfo(NimUserInfo info);
}
