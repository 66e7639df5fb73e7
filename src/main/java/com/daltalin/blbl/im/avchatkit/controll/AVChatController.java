/*
 * Wraps the NetEase AVChatManager for one call. doCalling and receive first enable the RTC engine,
 * plus video and the local preview for video calls, and then place or accept the call. The other
 * methods act on the live call through the SDK singleton. closeRtc tears the engine down once and
 * sets destroyRTC, after which hangUp and onHangUp return at once without a toast. showQuitToast
 * turns an exit code into a short message.
 */
package com.daltalin.blbl.im.avchatkit.controll;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.daltalin.blbl.im.avchatkit.module.AVChatControllerCallback;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 一次音视频通话的控制：呼出、接听、挂断和通话中的音视频开关
 */
public class AVChatController {

    private final Context context;

    public AVChatData avChatData;

    /**
     * Set to true only when receive succeeds; doCalling leaves it unchanged.
     */
    public AtomicBoolean isCallEstablish = new AtomicBoolean(false);

    // 接通时刻 (elapsedRealtime)，0 表示尚未接通
    public long timeBase = 0;

    /**
     * Becomes true in closeRtc and never goes back to false; closeRtc, hangUp and onHangUp all
     * check it first.
     */
    private boolean destroyRTC = false;

    private boolean videoPaused = false;

    public AVChatController(Context context, AVChatData avChatData) {
        this.context = context;
        this.avChatData = avChatData;
    }

    /**
     * 呼出，成功时回调本次通话的数据
     */
    public void doCalling(String account, AVChatType callType, final AVChatControllerCallback<AVChatData> callback) {
        // RTC must be on before call2, and each failure path below turns it off again.
        openRtc(callType);
        AVChatManager.getInstance().call2(account, callType, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                avChatData = data;
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(int code) {
                closeRtc();
                // A busy callee shows code 6, the busy message; any other failure shows code 10,
                // the server connection message. An exception shows no toast.
                showQuitToast(code == AVChatManager.CODE_BUSY ? 6 : 10);
                callback.onFailed(code, "call failed " + code);
            }

            @Override
            public void onException(Throwable exception) {
                closeRtc();
                callback.onFailed(-1, String.valueOf(exception));
            }
        });
    }

    /**
     * 接听来电
     */
    public void receive(AVChatType callType, final AVChatControllerCallback<Void> callback) {
        openRtc(callType);
        // avChatData must not be null here, because its chat id names the call to accept.
        AVChatManager.getInstance().accept2(avChatData.getChatId(), new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                isCallEstablish.set(true);
                callback.onSuccess(null);
            }

            @Override
            public void onFailed(int code) {
                closeRtc();
                showQuitToast(14);
                callback.onFailed(code, "accept failed " + code);
            }

            @Override
            public void onException(Throwable exception) {
                closeRtc();
                callback.onFailed(-1, String.valueOf(exception));
            }
        });
    }

    /**
     * 本方挂断或拒接，只执行一次
     */
    public void hangUp(int type) {
        // A second hang-up, or one after a failed call or a remote hang-up, does nothing and shows
        // no toast.
        if (destroyRTC) {
            return;
        }
        // An outgoing controller may have no call data before call2 succeeds; in that case only
        // the local engine is closed.
        if (avChatData != null) {
            AVChatManager.getInstance().hangUp2(avChatData.getChatId(), null);
        }
        closeRtc();
        showQuitToast(type);
    }

    /**
     * 对方挂断、拒接或忙：释放通话并关闭界面
     */
    public void onHangUp(int exitCode) {
        if (destroyRTC) {
            return;
        }
        closeRtc();
        showQuitToast(exitCode);
        // The screen is finished only when the controller was built with an Activity.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public void toggleMute() {
        AVChatManager manager = AVChatManager.getInstance();
        // Flips whatever state the SDK reports, so repeated taps alternate between the two states.
        manager.muteLocalAudio(!manager.isLocalAudioMuted());
    }

    public void toggleSpeaker() {
        AVChatManager manager = AVChatManager.getInstance();
        manager.setSpeaker(!manager.speakerEnabled());
    }

    /**
     * 切换前后摄像头，返回切换后的摄像头 (Camera.CameraInfo.CAMERA_FACING_*)
     */
    public int switchCamera() {
        AVChatManager.getInstance().switchCamera();
        return getCameraFacing();
    }

    public int getCameraFacing() {
        // 1 means front and 0 means back, the same values that Camera.CameraInfo uses for facing.
        return AVChatManager.getInstance().isFrontCamera() ? 1 : 0;
    }

    /**
     * 切到后台时停止本地预览，回到前台时恢复
     */
    public void pauseVideo() {
        // videoPaused is set only when a preview was running, so resumeVideo restarts only a
        // preview that this method stopped.
        if (AVChatManager.getInstance().isVideoPreviewing()) {
            AVChatManager.getInstance().stopVideoPreview();
            videoPaused = true;
        }
    }

    public void resumeVideo() {
        if (videoPaused) {
            AVChatManager.getInstance().startVideoPreview();
            videoPaused = false;
        }
    }

    public void showQuitToast(int code) {
        String text;
        switch (code) {
            case 2:
                text = "通话已结束";
                break;
            case 5:
                text = "对方拒绝了通话";
                break;
            case 6:
                text = "对方正忙";
                break;
            case 10:
                text = "连接服务器失败";
                break;
            case 14:
                text = "通话已失效";
                break;
            case 19:
                text = "连接超时";
                break;
            case 20:
                text = "对方无应答";
                break;
            default:
                // Any other code, such as a hang-up type not listed here, shows nothing.
                return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    private void openRtc(AVChatType callType) {
        AVChatManager manager = AVChatManager.getInstance();
        manager.enableRtc();
        // Audio calls leave video off; closeRtc still stops the preview and disables video, which
        // covers both call types.
        if (callType == AVChatType.VIDEO) {
            manager.enableVideo();
            manager.startVideoPreview();
        }
    }

    private void closeRtc() {
        if (destroyRTC) {
            return;
        }
        destroyRTC = true;
        AVChatSoundPlayer.instance().stop();
        AVChatManager manager = AVChatManager.getInstance();
        manager.stopVideoPreview();
        manager.disableVideo();
        manager.disableRtc();
    }
}
