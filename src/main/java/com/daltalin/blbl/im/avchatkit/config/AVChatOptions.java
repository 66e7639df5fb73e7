/*
 * Subclasses supply logout, which receives a Context to act on.
 */
package com.daltalin.blbl.im.avchatkit.config;

import android.content.Context;

/**
 * 音视频通话配置，由应用实现被踢下线时的登出
 */
public abstract class AVChatOptions {

    public abstract void logout(Context context);
}
