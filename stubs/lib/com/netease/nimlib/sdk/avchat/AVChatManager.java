// Stands in for the NetEase AVChat/NRTC SDK, which can't be had: a plain stand-in (a call needs a device and a media network).
package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;
import com.netease.nrtc.video.render.IVideoRender;

import java.util.ArrayList;
import java.util.List;

/**
 * Calls of the logged-in account. No media flows: a call only keeps its state and passes the
 * signalling events to the observers on the main thread. The other party is reached through the
 * static peer... calls, which a test uses.
 */
public class AVChatManager {
    public static final int CODE_NOT_LOGGED_IN = 1000, CODE_BUSY = 9103, CODE_NO_CALL = 404;
    private static final AVChatManager INSTANCE = new AVChatManager();

    private final List<AVChatStateObserver> stateObservers = new ArrayList<>();
    private final List<Observer<? super AVChatCommonEvent>> hangUpObservers = new ArrayList<>();
    private final List<Observer<? super AVChatCalleeAckEvent>> ackObservers = new ArrayList<>();
    private final List<Observer<? super AVChatControlEvent>> controlObservers = new ArrayList<>();
    private final List<Observer<? super AVChatOnlineAckEvent>> onlineAckObservers = new ArrayList<>();
    private final List<Observer<? super AVChatData>> incomingObservers = new ArrayList<>();

    private AVChatData current;
    private boolean outgoing, established, rtc, video, preview, localVideoMuted, localAudioMuted, speaker, frontCamera = true;
    private long nextChatId = 1;
    private IVideoRender localRender;
    private IVideoRender remoteRender;

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static <T> void observe(List<T> list, T observer, boolean register) {
        list.remove(observer);
        if (register && observer != null) list.add(observer);
    }

    private static <T> void fire(List<Observer<? super T>> list, T event) {
        post(() -> {
            for (Observer<? super T> o : new ArrayList<>(list)) o.onEvent(event);
        });
    }

    private interface StateEvent {
        void on(AVChatStateObserver o);
    }

    private void fireState(StateEvent e) {
        post(() -> {
            for (AVChatStateObserver o : new ArrayList<>(stateObservers)) e.on(o);
        });
    }

    private static <T> void succeed(AVChatCallback<T> callback, T value) {
        if (callback != null) post(() -> callback.onSuccess(value));
    }

    private static void fail(AVChatCallback<?> callback, int code) {
        if (callback != null) post(() -> callback.onFailed(code));
    }

    /** Both sides are in the channel: the call is established. */
    private void join() {
        AVChatData call = current;
        established = true;
        fireState(o -> o.onJoinedChannel(200, "", "", 0));
        fireState(o -> o.onUserJoined(call.getAccount()));
        fireState(AVChatStateObserver::onCallEstablished);
    }

    private void end() {
        current = null;
        outgoing = established = false;
    }

    // observers

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        observe(stateObservers, observer, register);
    }

    public void observeHangUpNotification(Observer<? super AVChatCommonEvent> observer, boolean register) {
        observe(hangUpObservers, observer, register);
    }

    public void observeCalleeAckNotification(Observer<? super AVChatCalleeAckEvent> observer, boolean register) {
        observe(ackObservers, observer, register);
    }

    public void observeControlNotification(Observer<? super AVChatControlEvent> observer, boolean register) {
        observe(controlObservers, observer, register);
    }

    public void observeOnlineAckNotification(Observer<? super AVChatOnlineAckEvent> observer, boolean register) {
        observe(onlineAckObservers, observer, register);
    }

    public void observeIncomingCall(Observer<? super AVChatData> observer, boolean register) {
        observe(incomingObservers, observer, register);
    }

    // calls

    /** Rings the account; its answer arrives through the callee-ack observers. */
    public synchronized void call2(String account, AVChatType callType, AVChatCallback<AVChatData> callback) {
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            fail(callback, CODE_NOT_LOGGED_IN);
        } else if (current != null) {
            fail(callback, CODE_BUSY);
        } else {
            current = new AVChatData(nextChatId++, account, callType, null);
            outgoing = true;
            succeed(callback, current);
        }
    }

    /** Answers the ringing incoming call. */
    public synchronized void accept2(long chatId, AVChatCallback<Void> callback) {
        if (current == null || outgoing || current.getChatId() != chatId) {
            fail(callback, CODE_NO_CALL);
            return;
        }
        succeed(callback, null);
        join();
    }

    /** Ends the call (or refuses the ringing one); the other party is told. */
    public synchronized void hangUp2(long chatId, AVChatCallback<Void> callback) {
        if (current != null && current.getChatId() == chatId) end();
        succeed(callback, null);
    }

    public synchronized long getCurrentChatId() {
        return current == null ? 0 : current.getChatId();
    }

    // devices

    public synchronized boolean enableRtc() {
        return rtc = true;
    }

    public synchronized boolean disableRtc() {
        rtc = video = preview = false;
        localRender = remoteRender = null;
        return true;
    }

    public synchronized boolean enableVideo() {
        return video = rtc;
    }

    public synchronized boolean disableVideo() {
        video = false;
        return true;
    }

    public synchronized boolean startVideoPreview() {
        return preview = video;
    }

    public synchronized boolean stopVideoPreview() {
        preview = false;
        return true;
    }

    public synchronized boolean isVideoPreviewing() {
        return preview;
    }

    public synchronized boolean switchCamera() {
        frontCamera = !frontCamera;
        return true;
    }

    public synchronized boolean isFrontCamera() {
        return frontCamera;
    }

    public synchronized void muteLocalVideo(boolean mute) {
        localVideoMuted = mute;
    }

    public synchronized boolean isLocalVideoMuted() {
        return localVideoMuted;
    }

    public synchronized void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public synchronized boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public synchronized void setSpeaker(boolean on) {
        speaker = on;
    }

    public synchronized boolean speakerEnabled() {
        return speaker;
    }

    /** The app passes 0 speaker, 1 wired headset, 2 earpiece, 3 bluetooth. */
    public synchronized void selectAudioDevice(int device) {
        speaker = device == 0;
    }

    /** Binds (or with null, unbinds) the view for the own camera. */
    public synchronized boolean setupLocalVideoRender(IVideoRender render, boolean mirror, int scalingType) {
        localRender = render;
        return true;
    }

    /** Binds (or with null, unbinds) the view for the account's video. */
    public synchronized boolean setupRemoteVideoRender(String account, IVideoRender render, boolean mirror, int scalingType) {
        if (current != null && !current.getAccount().equals(account)) return false;
        remoteRender = render;
        return true;
    }

    // the other party (tests)

    /** The callee of the running outgoing call answers: agree establishes it, reject or busy ends it. */
    public static void peerAck(AVChatEventType event) {
        AVChatManager m = INSTANCE;
        synchronized (m) {
            if (m.current == null || !m.outgoing || m.established) return;
            fire(m.ackObservers, new AVChatCalleeAckEvent(m.current, event));
            if (event == AVChatEventType.CALLEE_ACK_AGREE) m.join();
            else m.end();
        }
    }

    /** The account calls this one; null when not logged in or already in a call (busy). */
    public static AVChatData peerCall(String account, AVChatType callType) {
        AVChatManager m = INSTANCE;
        synchronized (m) {
            if (NIMClient.getStatus() != StatusCode.LOGINED || m.current != null) return null;
            m.current = new AVChatData(m.nextChatId++, account, callType, null);
            m.outgoing = false;
            fire(m.incomingObservers, m.current);
            return m.current;
        }
    }

    /** The other party hangs up the running or ringing call. */
    public static void peerHangUp() {
        AVChatManager m = INSTANCE;
        synchronized (m) {
            if (m.current == null) return;
            AVChatData call = m.current;
            fire(m.hangUpObservers, new AVChatCommonEvent(call));
            m.end();
        }
    }

    /** The other party sends a control command in the running call. */
    public static void peerControl(byte command) {
        AVChatManager m = INSTANCE;
        synchronized (m) {
            if (m.current != null) fire(m.controlObservers, new AVChatControlEvent(m.current, command));
        }
    }

    /** Another client of this account answered the ringing incoming call (clientType 1 Android, 2 iOS, ...). */
    public static void otherClientAck(AVChatEventType event, byte clientType) {
        AVChatManager m = INSTANCE;
        synchronized (m) {
            if (m.current == null || m.outgoing || m.established) return;
            fire(m.onlineAckObservers, new AVChatOnlineAckEvent(m.current, event, clientType));
            m.end();
        }
    }
}
