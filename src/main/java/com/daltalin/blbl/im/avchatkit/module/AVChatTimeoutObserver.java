/*
 * Runs one shared main-thread timer for call timeouts. Each registration cancels and restarts it,
 * so the delay counts from the latest registration. When it fires, every observer registered at
 * that moment gets event 0. Unregistering the last observer cancels any pending run.
 */
package com.daltalin.blbl.im.avchatkit.module;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * 呼叫超时：注册时开始计时，到时通知观察者；全部注销后停止计时
 */
public class AVChatTimeoutObserver {

    // 来电方比呼出方多等一会儿，超时先由呼出方发起
    private static final long OUTGOING_TIMEOUT = 45 * 1000;
    private static final long INCOMING_TIMEOUT = 55 * 1000;

    private static final AVChatTimeoutObserver INSTANCE = new AVChatTimeoutObserver();

    private final List<Observer<Integer>> observers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            // Iterates a copy so an observer may unregister itself inside onEvent without a
            // ConcurrentModificationException.
            for (Observer<Integer> observer : new ArrayList<>(observers)) {
                observer.onEvent(0);
            }
        }
    };

    public static AVChatTimeoutObserver getInstance() {
        return INSTANCE;
    }

    public void observeTimeoutNotification(Observer<Integer> observer, boolean register, boolean isIncoming) {
        // Removing first keeps an observer from being listed twice when it registers again.
        observers.remove(observer);
        if (register) {
            observers.add(observer);
            handler.removeCallbacks(timeout);
            handler.postDelayed(timeout, isIncoming ? INCOMING_TIMEOUT : OUTGOING_TIMEOUT);
        } else if (observers.isEmpty()) {
            handler.removeCallbacks(timeout);
        }
    }
}
