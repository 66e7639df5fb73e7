/*
 * Shows the settings screen: cache size, transaction password label, mute switch and phone binding
 * state, with each row opening its own listener. initData sums three cache directories for the
 * size label. initView reads login, user and preference state and attaches the listeners. onResume
 * refreshes the transaction password label. clearAppCache empties the caches and resets the size
 * label.
 */
package com.daltalin.blbl.ui.activity

import android.widget.Button
import android.widget.FrameLayout
import android.widget.Switch
import android.widget.TextView
import app.callorder.UserManager
import app.core.TitleBarActivity
import app.ui.callback.AboutUsClickListener
import app.ui.callback.CheckUpdateClickListener
import app.ui.callback.DealSettingClickListener
import app.ui.callback.LogoutClickListener
import app.ui.callback.MuteSwitchAction
import app.ui.callback.OpenBindPhoneListener
import app.ui.callback.OpenBlackListListener
import app.ui.callback.PrivacyProtocolClickListener
import app.ui.callback.SettingActionClickListener
import app.ui.callback.SettingFeedbackClickListener
import com.blankj.utilcode.util.CleanUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.daltalin.blbl.R
import com.daltalin.blbl.base.App
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.other.setOnLoginClickDelay
import com.daltalin.blbl.other.toast

class SettingActivity : TitleBarActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initData() {
        // The total is the internal cache, the external cache and Glide's photo cache, formatted
        // with one decimal place; for example, 1,048,576 + 262,144 + 262,144 bytes sum to
        // 1,572,864 and display as 1.5MB.
        val f1 = FileUtils.getLength(this.cacheDir)
        val f2 = FileUtils.getLength(this.externalCacheDir)
        val f3 = FileUtils.getLength(Glide.getPhotoCacheDir(this))
        findViewById<TextView>(R.id.tv_cache_size).text =
            ConvertUtils.byte2FitMemorySize(f1 + f2 + f3, 1)
    }

    override fun initView() {
        // The logout button's visibility depends on whether a login token is present.
        findViewById<Button>(R.id.btn_logout).setGone(!UserManager.token
            .isNullOrEmpty())
        findViewById<TextView>(R.id.tv_deal_pwd).text = getString(
            if (App.user?.isDeal == true) R.string.
            revise_deal_pwd else R.string.set_deal_pwd)
        // Mute defaults to off when the "mute" preference has never been written.
        findViewById<Switch>(R.id.sw_mute).isChecked =
            SPUtils.getInstance().getBoolean("mute", false)
        findViewById<TextView>(R.id.tv_bind_phone).text =
            if (UserManager.isPhoneBound) getString(R.string.have_bound_phone)
            else getString(R.string.bind_phone)

        findViewById<FrameLayout>(R.id.layout_bind_phone).setOnClickListener(OpenBindPhoneListener(this))
        findViewById<FrameLayout>(R.id.layout_black_list).setOnClickListener(OpenBlackListListener(this))
        findViewById<Button>(R.id.btn_logout)
            .setOnClickListener(LogoutClickListener(this))
        findViewById<FrameLayout>(R.id.layout_set_deal_pwd)
            .setOnClickListener(DealSettingClickListener(this))
        findViewById<FrameLayout>(R.id.layout_about_us)
            .setOnClickListener(AboutUsClickListener(this))
        findViewById<FrameLayout>(R.id.layout_update)
            .setOnClickListener(CheckUpdateClickListener(this))
        findViewById<FrameLayout>(R.id.layout_protocol)
            .setOnClickListener(PrivacyProtocolClickListener(this))
        findViewById<FrameLayout>(R.id.layout_feedback)
            .setOnClickListener(SettingFeedbackClickListener(this))
        findViewById<FrameLayout>(R.id.layout_clear_cache)
            .setOnClickListener(SettingActionClickListener(this))
        findViewById<Switch>(R.id.sw_mute).setOnLoginClickDelay(MuteSwitchAction(this@SettingActivity))
    }

    override fun onResume() {
        // Re-read on every resume, so the label follows App.user.isDeal after the user returns
        // from another screen such as SetDealPwdActivity.
        findViewById<TextView>(R.id.tv_deal_pwd).text = if (App.user?.isDeal == true)
            this.getString(R.string.revise_deal_pwd) else this.getString(R.string.set_deal_pwd)
        super.onResume()
    }

    companion object {
        fun clearAppCache(activity: SettingActivity) {
            CleanUtils.cleanInternalCache()
            CleanUtils.cleanExternalCache()
            CleanUtils.cleanCustomDir(activity.cacheDir.absolutePath)
            CleanUtils.cleanCustomDir(Glide.getPhotoCacheDir(activity)?.absolutePath)
            toast(R.string.setting_cache_cleared)
            // The label is set to fixed text instead of re-measuring the directories, so its
            // format differs from the value initData computes.
            activity.findViewById<TextView>(R.id.tv_cache_size).text = "0kb"
        }
    }
}
