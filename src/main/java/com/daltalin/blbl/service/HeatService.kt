/*
 * Restarts itself through AlarmManager. Each start may ask the server to refresh the user's
 * status, then arms the next start 90 s later, so the cycle repeats for as long as the alarms keep
 * firing.
 */
package com.daltalin.blbl.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import app.callorder.SilentResponse
import com.daltalin.blbl.base.App
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler

/**
 * 在线主播定时刷新状态
 */
class HeatService: Service() {

    /**
     * Returns null, so the service can only be started, not bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {


        val mUserInfo = App.user
        // The refresh is sent only for a logged-in anchor whose onlineStatus is 1, and its reply
        // goes to SilentResponse. The alarm below is rearmed either way.
        if (mUserInfo != null && mUserInfo.isAnchor && mUserInfo.onlineStatus == 1) {
            NetClient.api.refreshUserStatus().compose(NetworkScheduler.compose()).subscribe(SilentResponse())
        }
        val manager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // 30 * 3000 = 90000 ms, which is 90 s on the elapsed-realtime clock; that clock keeps
        // counting during deep sleep.
        val triggerAtMillis = SystemClock.elapsedRealtime() + 30 * 3000

        //Intent发启并启动Service
        val mIntent = Intent(this, HeatService::class.java)
        val pi = PendingIntent.getService(this, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        // The PendingIntent matches on the same intent and request code 0, so cancelling first
        // leaves at most one pending alarm for this service.
        manager.cancel(pi)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the alarm may fire even in Doze; older versions fall back to setExact.
            manager.setExactAndAllowWhileIdle(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                triggerAtMillis,
                pi
            );
        } else {
            manager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, pi);
        }
        // Returns Service's default start mode.
        return super.onStartCommand(intent, flags, startId)
    }
}
