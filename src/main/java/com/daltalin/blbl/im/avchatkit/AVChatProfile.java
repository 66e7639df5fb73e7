/*
 * Process-wide singleton flag for whether a call is under way. activityLaunched and setAVChatting
 * set it, and mLastCloseTime starts at 0 for callers to store a time in.
 */
package com.daltalin.blbl.im.avchatkit;

/**
 * 记录当前是否处于音视频通话中
 */
public class AVChatProfile {

    private static final AVChatProfile INSTANCE = new AVChatProfile();

    private boolean isAVChatting = false;

    public long mLastCloseTime = 0;

    public static AVChatProfile getInstance() {
        return INSTANCE;
    }

    public boolean isAVChatting() {
        return isAVChatting;
    }

    public void setAVChatting(boolean chatting) {
        isAVChatting = chatting;
    }

    /**
     * 通话界面已启动
     */
    public void activityLaunched() {
        isAVChatting = true;
    }
}
