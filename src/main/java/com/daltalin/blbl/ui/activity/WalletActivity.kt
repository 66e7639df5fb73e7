/*
 * Shows the user's balance from the cached user info and opens the recharge, detail and withdraw
 * screens. It registers on the default EventBus in onCreate and unregisters in onDestroy, and
 * between those calls a "refresh_userinfo" event re-reads the cached balance.
 */
package com.daltalin.blbl.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.BarUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.base.App
import com.daltalin.blbl.other.ActivityBuilder
import com.daltalin.blbl.other.MessageEvent
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.other.setOnLoginClickDelay

import app.core.BaseActivity
import app.callorder.UserManager
import app.ui.callback.WalletCloseListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class WalletActivity : BaseActivity() {

    /**
     * Reads the cache again on each call rather than keeping a copy, so it shows whatever the
     * latest fetch stored.
     */
    fun updateBalance() {
        val userInfo = UserManager.getCachedUserInfo()
        findViewById<TextView>(R.id.tv_balance).text = userInfo?.balanceCurrency.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.iv_back))

        // Paired with the unregister in onDestroy; onEvent receives events only between the two.
        EventBus.getDefault().register(this)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(WalletCloseListener(this))
        findViewById<FrameLayout>(R.id.layout_recharge).setOnLoginClickDelay {
            ActivityBuilder.startRechargeActivity(this)
        }
        findViewById<FrameLayout>(R.id.layout_detail).setOnLoginClickDelay {
            ActivityBuilder.startPayActivity(this)
        }
        // A null user counts the same as a non-anchor, because the check compares with true.
        findViewById<FrameLayout>(R.id.layout_profit).setGone(App.user?.isAnchor == true)
        findViewById<FrameLayout>(R.id.layout_profit).setOnLoginClickDelay {
            ActivityBuilder.startWithdrawActivity(this)
        }

        updateBalance()
    }

    override fun statusBarTextBlack(): Boolean {
        return false
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * Only "refresh_userinfo" is handled; any other MessageEvent type is ignored.
     */
    @Subscribe
    fun onEvent(event: MessageEvent) {
        when (event.type) {
            "refresh_userinfo" -> {
                updateBalance()
            }
        }
    }

}
