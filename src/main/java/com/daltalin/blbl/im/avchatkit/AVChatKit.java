/*
 * Static entry point for calls. init stores the options and registers an incoming-call observer
 * that opens CallActivity with the call data and a display name, while outgoingCall opens the same
 * screen with the account and the call type. Both paths go through launch, which resets the finish
 * flag of CallActivity. init must therefore have run before any call can arrive, and the user info
 * provider, once set, supplies the names.
 */
package com.daltalin.blbl.im.avchatkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.daltalin.blbl.im.DemoCache;
import com.daltalin.blbl.im.avchatkit.config.AVChatOptions;
import com.daltalin.blbl.im.avchatkit.model.ITeamDataProvider;
import com.daltalin.blbl.im.avchatkit.model.IUserInfoProvider;
import com.daltalin.blbl.ui.activity.CallActivity;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

/**
 * 音视频通话入口：呼出、接收来电并打开通话界面
 */
public class AVChatKit {

    public static final int NOTIFY_CALL_ID = 0x7A01;

    public static OnCustomListener mCustomListener;

    private static AVChatOptions avChatOptions;

    private static IUserInfoProvider userInfoProvider;

    private static ITeamDataProvider teamDataProvider;

    /**
     * 通话各阶段的回调，anchor 为是否来电方，connected 为是否已接通
     */
    public interface OnCustomListener {
        void hangup(String fromId, int avChatType, Boolean anchor, Boolean connected);

        void hangupByOther(String fromId, int avChatType, Boolean anchor, Boolean connected);

        void takeup(String fromId, int avChatType, Boolean anchor, Boolean connected);

        void timeout(String fromId, int avChatType, Boolean anchor, Boolean connected);
    }

    /**
     * Runs with the application context, so launch adds FLAG_ACTIVITY_NEW_TASK.
     */
    private static final Observer<AVChatData> incomingCallObserver = new Observer<AVChatData>() {
        @Override
        public void onEvent(AVChatData data) {
            Intent intent = new Intent();
            intent.putExtra(CallActivity.KEY_CALL_CONFIG, data);
            intent.putExtra(CallActivity.KEY_IN_CALLING, true);
            intent.putExtra(CallActivity.KEY_DISPLAY_NAME, getDisplayName(data.getAccount()));
            launch(Utils.getApp(), intent, CallActivity.FROM_BROADCASTRECEIVER);
        }
    };

    /**
     * 保存配置并开始接收来电
     */
    public static void init(AVChatOptions options) {
        avChatOptions = options;
        // The true flag registers the observer rather than removing it.
        AVChatManager.getInstance().observeIncomingCall(incomingCallObserver, true);
    }

    public static AVChatOptions getAvChatOptions() {
        return avChatOptions;
    }

    /**
     * The account comes from DemoCache, which is filled at start-up from the saved login.
     */
    public static String getAccount() {
        return DemoCache.getAccount();
    }

    public static void setUserInfoProvider(IUserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static void setTeamDataProvider(ITeamDataProvider provider) {
        teamDataProvider = provider;
    }

    static String getDisplayName(String account) {
        // Without a provider, the raw account is shown as the name.
        return userInfoProvider == null ? account : userInfoProvider.getUserDisplayName(account);
    }

    /**
     * 呼叫 account，callType 为 AVChatType 的值，source 为 CallActivity.FROM_INTERNAL
     */
    public static void outgoingCall(Context context, String account, String displayName, int callType, int source) {
        Intent intent = new Intent();
        intent.putExtra(CallActivity.KEY_ACCOUNT, account);
        intent.putExtra(CallActivity.KEY_DISPLAY_NAME, displayName);
        // false marks an outgoing call; the incoming path sets true and passes the call data
        // instead of an account and a call type.
        intent.putExtra(CallActivity.KEY_IN_CALLING, false);
        intent.putExtra(CallActivity.KEY_CALL_TYPE, callType);
        launch(context, intent, source);
    }

    private static void launch(Context context, Intent intent, int source) {
        // Reset to false before every launch, whether the call is incoming or outgoing.
        CallActivity.Companion.setNeedFinish(false);
        intent.setClass(context, CallActivity.class);
        intent.putExtra(CallActivity.KEY_SOURCE, source);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
