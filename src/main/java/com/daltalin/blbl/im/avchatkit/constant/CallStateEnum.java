/*
 * Has a single constant, INCOMING_AUDIO_CALLING, and defines no other state.
 */
package com.daltalin.blbl.im.avchatkit.constant;

/**
 * 通话界面状态
 */
public enum CallStateEnum {
    INCOMING_AUDIO_CALLING
}
