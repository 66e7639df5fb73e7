// Stands in for the NetEase AVChat/NRTC SDK, which can't be had: a plain stand-in (a call needs a device and a media network).
package com.netease.nimlib.sdk.avchat;

import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.video.VideoFrame;

/** Progress of the running call. */
public interface AVChatStateObserver {
    /** code 200: joined the call's channel. */
    void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed);

    void onUserJoined(String account);

    /** event 0: left normally. */
    void onUserLeave(String account, int event);

    void onCallEstablished();

    void onAudioRecordingCompletion(String filePath);

    void onAVRecordingCompletion(String account, String filePath);

    void onLowStorageSpaceWarning(long availableSize);

    /** Each captured frame; with no camera here none is delivered. */
    boolean onVideoFrameFilter(VideoFrame input, VideoFrame[] outputFrames, VideoFilterParameter filterParameter);
}
