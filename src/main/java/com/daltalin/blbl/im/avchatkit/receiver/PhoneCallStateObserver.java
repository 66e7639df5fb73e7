/*
 * Relays local phone ringing and off-hook states to registered observers through one
 * BroadcastReceiver. That receiver exists only while at least one observer is registered.
 * observeAutoHangUpForLocalPhone adds or removes an observer. It then registers the receiver on
 * the application context when the list becomes non-empty, and unregisters it when the list
 * empties. Each matching broadcast hands the TelephonyManager CALL_STATE constant to every
 * observer.
 */
package com.daltalin.blbl.im.avchatkit.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.Utils;
import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地电话响铃或接起时通知观察者，通话界面据此自动挂断
 */
public class PhoneCallStateObserver {

    private static final PhoneCallStateObserver INSTANCE = new PhoneCallStateObserver();

    private final List<Observer<Integer>> observers = new ArrayList<>();
    private BroadcastReceiver receiver;

    public static PhoneCallStateObserver getInstance() {
        return INSTANCE;
    }

    public void observeAutoHangUpForLocalPhone(Observer<Integer> observer, boolean register) {
        // Removing first makes a repeat registration a no-op and lets the same call handle
        // unregistering.
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
        Context context = Utils.getApp();
        // A non-null receiver marks it as registered, so it is registered at most once and
        // unregistered only when present.
        if (!observers.isEmpty() && receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                    int callState;
                    if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                        callState = TelephonyManager.CALL_STATE_RINGING;
                    } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
                        callState = TelephonyManager.CALL_STATE_OFFHOOK;
                    } else {
                        // Idle and any other state are dropped, so observers only ever receive
                        // RINGING or OFFHOOK.
                        return;
                    }
                    // A copy lets an observer unregister itself from onEvent while the loop runs.
                    for (Observer<Integer> o : new ArrayList<>(observers)) {
                        o.onEvent(callState);
                    }
                }
            };
            context.registerReceiver(receiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        } else if (observers.isEmpty() && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
