/*
 * Reacts to call events from the NIM SDK for a CallActivity, choosing by kind; the event argument
 * is ignored, and any other kind does nothing.
 */
package com.daltalin.blbl.ui.activity

import com.daltalin.blbl.im.avchatkit.AVChatKit
import com.netease.nimlib.sdk.Observer

// kind 0: the other side hung up; kind 1: the call timed out
class TimeoutEventObserver<T>(val kind: Int, val target: CallActivity) : Observer<T> {
    override fun onEvent(arg: T) {
        when (kind) {
            0 ->
                target.hangUpByOther(6)
            1 -> {
                // The listener, when set, gets the call's fields before manualHangUp runs.
                AVChatKit.mCustomListener?.let {
                    it.timeout(
                        target.fromAccount,
                        target.callType,
                        target.mIsInComingCall,
                        target.isCallEstablished
                    )
                }
                target.manualHangUp(20)
                // Only incoming calls raise the missed-call notifier.
                if (target.mIsInComingCall) {
                    target.activeMissCallNotifier()
                }
                target.finish()
            }
        }
    }
}
