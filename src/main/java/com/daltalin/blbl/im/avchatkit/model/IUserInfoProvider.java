/*
 * Declares abstract lookups of an account's UserInfo and display name; AVChatNotification.init
 * asks for the display name.
 */
package com.daltalin.blbl.im.avchatkit.model;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * 通话界面和通知取用户资料
 */
public abstract class IUserInfoProvider {

    public abstract UserInfo getUserInfo(String account);

    public abstract String getUserDisplayName(String account);
}
