/*
 * Opens the lock-screen news activity when the screen turns off, but only if the phone is idle
 * rather than in a call, a network is connected, and the current time falls inside a range built
 * from config.timeRanges. Before those checks, an open news detail activity is finished and its
 * static instance cleared. The public config, ime and appKey fields are not set here and are
 * forwarded as intent extras. Broadcasts other than ACTION_SCREEN_OFF go to
 * CommonUtils.handleOtherAction.
 */
package app.receiver;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lockscreen.news.ui.LockScreenNewsActivity;
import com.lockscreen.news.ui.LockScreenNewsDetailActivity;
import com.sh.sdk.shareinstall.business.util.Logger;

import lib.common.core.base.util.CommonUtils;
import lib.lockscreen.news.model.IdStore;

import java.util.List;

/**
 * Description：屏幕关闭监听
 */
public class ScreenOffReceiver extends BroadcastReceiver {
    /**
     * With a null config no time range can match, so the lock screen never opens.
     */
    public IdStore config;
    public String ime;
    public String appKey;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            // 判断是否在接电话
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null TelephonyManager, or a ringing or off-hook call state, skips everything,
            // including closing the detail page.
            if (tm != null && tm.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
                Intent lockScreenIntent;
                // 判断新闻详情页是否打开
                if (LockScreenNewsDetailActivity.getInstance() != null) {
                    Activity instance = LockScreenNewsDetailActivity.instance;
                    if (instance != null && !instance.isFinishing()) {
                        LockScreenNewsDetailActivity.instance.finish();
                        LockScreenNewsDetailActivity.instance = null;
                    }
                }
                if (!CommonUtils.isNull(context)) {
                    // 判断网络
                    boolean connected = false;
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectivityManager != null) {
                        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                        if (activeNetwork != null && activeNetwork.isConnected()) {
                            connected = true;
                        }
                    }
                    if (connected) {
                        // 判断时间范围
                        boolean inTimeRange = false;
                        if (!CommonUtils.isNull(config)) {
                            List<String> timeRanges = config.timeRanges;
                            if (!CommonUtils.isEmpty(timeRanges)) {
                                for (int i = 0; i < timeRanges.size(); i++) {
                                    // Consecutive entries form half-open ranges compared against
                                    // the current time in seconds: with entries a, b and c the
                                    // ranges are [a, b) and [b, c), so a single entry gives no
                                    // range at all.
                                    if (i != timeRanges.size() - 1) {
                                        long currentTimeStamp = System.currentTimeMillis() / 1000;
                                        if (CommonUtils.parseTime(timeRanges.get(i)) <= currentTimeStamp && currentTimeStamp < CommonUtils.parseTime(timeRanges.get(i + 1))) {
                                            inTimeRange = true;
                                        }
                                    }
                                }
                            }
                        }

                        if (inTimeRange) {
                            // 打开锁屏界面
                            lockScreenIntent = new Intent(context, LockScreenNewsActivity.class);
                            if (config != null) {
                                // Extras use the keys lockscreen_config, ime and app_key; an empty
                                // ime or appKey is left out.
                                lockScreenIntent.putExtra("lockscreen_config", config);
                            }
                            if (!TextUtils.isEmpty(ime)) {
                                lockScreenIntent.putExtra("ime", ime);
                            }
                            if (!TextUtils.isEmpty(appKey)) {
                                lockScreenIntent.putExtra("app_key", appKey);
                            }
                            // A receiver's context is not an activity, so starting an activity
                            // from it needs NEW_TASK.
                            lockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                // The activity is started by sending a PendingIntent with request
                                // code 0 and no flags; a cancelled intent is only logged.
                                PendingIntent.getActivity(context, 0, lockScreenIntent, 0).send();
                            } catch (PendingIntent.CanceledException e) {
                                Logger.log(e.getMessage());
                            }
                        }
                    }
                }
            }
        } else {
            CommonUtils.handleOtherAction(context);
        }
    }
}
