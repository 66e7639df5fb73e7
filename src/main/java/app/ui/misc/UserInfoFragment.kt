/*
 * Shows the profile page and switches it between a guest view and a populated view. lazyLoad picks
 * the view from UserManager.token and fetches user info when a token exists. Later updates arrive
 * as EventBus messages, so the registration in initViews must be matched by the unregister in
 * onDestroy. Each click is delegated to a handler object built with this fragment.
 */
package app.ui.misc

import com.daltalin.blbl.R
import com.daltalin.blbl.model.UserInfoModel
import com.daltalin.blbl.other.MessageEvent
import com.daltalin.blbl.other.OtherUtil
import com.daltalin.blbl.other.loadAvatar
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.other.setOnLoginClickDelay
import kotlinx.android.synthetic.main.fragment_user_info.*
import app.callorder.UserManager
import app.core.BaseLazyFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.ProfileClickHandler

/**
 * 用户信息Fragment
 *
 * 功能：
 * 1. 用户信息展示
 * 2. VIP状态展示
 * 3. 关注和货币统计
 * 4. 主播状态设置
 * 5. 美颜设置入口
 */
class UserInfoFragment : BaseLazyFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_user_info
    }

    override fun initViews() {
        EventBus.getDefault().register(this)

        // Most entries share ProfileClickHandler and differ only in the integer passed in, from 0
        // to 8. layout_certificate, layout_anli, switch_online and layout_beauty_set each get
        // their own handler class.
        layout_user_info.setOnLoginClickDelay(ProfileClickHandler(1, this));
        layout_anchor_info.setOnLoginClickDelay(ProfileClickHandler(2, this));
        layout_certificate.setOnLoginClickDelay(CertificateClickAction(this));

        iv_avatar.setOnLoginClickDelay(ProfileClickHandler(3, this));
        layout_focus.setOnLoginClickDelay(ProfileClickHandler(4, this));
        layout_recharge.setOnLoginClickDelay(ProfileClickHandler(5, this));

        layout_miaoniang.setOnLoginClickDelay(ProfileClickHandler(6, this));
        layout_wallet.setOnLoginClickDelay(ProfileClickHandler(7, this));
        layout_vip.setOnLoginClickDelay(ProfileClickHandler(8, this));
        layout_anli.setOnLoginClickDelay(ShareButtonClickHandler(this));
        layout_setting.setOnLoginClickDelay(ProfileClickHandler(0, this));

        // This is the only view wired with plain setOnClickListener rather than
        // setOnLoginClickDelay.
        layout_copy.setOnClickListener(OwnerClickListener(this));

        switch_online.setOnLoginClickDelay(OnlineSwitchHandler(this));
        layout_beauty_set.setOnLoginClickDelay(CameraPermissionAction(this));

    }

    override fun initData() {
    }

    override fun onDestroy() {
        // Matches the register call in initViews; without it EventBus would keep a reference to
        // this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy()
    }

    @Subscribe
    fun onMessageEvent(event: MessageEvent) {
        // Event types other than these three are ignored. For refresh_userinfo the data must be a
        // UserInfoModel, or the cast throws.
        when (event.type) {
            "refresh_userinfo" -> {
                val userInfo = event.data as UserInfoModel
                showUserInfo(userInfo)
            }
            "kick_out", "logout" -> {
                showLoggedOutState()
            }
        }
    }

    override fun lazyLoad() {
        // A null or empty token skips the fetch entirely and shows the guest view instead.
        if (UserManager.token.isNullOrEmpty()) {
            showLoggedOutState()
            return;
        }
        UserManager.fetchUserInfo(complete = UserInfoCallback(this))
    }

    /**
     * Copy the current user's id to the clipboard.
     */
    fun copyUserId() {
        OtherUtil.copyStr(UserManager.userId.toString())
    }

    /**
     * Show the logged-out state of the profile page (guest mode).
     */
    fun showLoggedOutState() {
        // Passes false to setGone for the id, copy and recharge views, the opposite of
        // showUserInfo. It also disables the online switch, so a guest cannot toggle it.
        iv_avatar.loadAvatar(null)
        tv_user_name.setText(R.string.login)
        iv_user_vip.setGone(false)
        tv_user_id.setText("")
        tv_user_id.setGone(false)
        layout_copy.setGone(false)
        layout_recharge.setGone(false)
        tv_user_follow_num.setText(R.string.blank)
        tv_user_currency_num.setText(R.string.blank)
        switch_online.setChecked(false)
        switch_online.setEnabled(false)
    }

    /**
     * Populate all profile UI from the live UserInfoModel.
     */
    fun showUserInfo(userInfoModel: UserInfoModel) {
        iv_avatar.loadAvatar(userInfoModel.avatar)
        tv_user_name.setText(userInfoModel.nickName)
        iv_user_vip.setGone(userInfoModel.isVip)
        tv_user_id.setGone(true)
        layout_copy.setGone(true)
        layout_recharge.setGone(true)
        // The id is formatted into the pandan_id string resource rather than shown on its own.
        tv_user_id.setText(getString(R.string.pandan_id, userInfoModel.id.toString() + ""))
        tv_user_follow_num.setText(userInfoModel.followNum.toString() + "")
        tv_user_currency_num.setText(userInfoModel.balanceCurrency.toString() + "")
        // The certificate row and the anchor-settings row get opposite flags from isAnchor, so the
        // two rows always take opposite states.
        layout_certificate.setGone(!userInfoModel.isAnchor)
        layout_anchor_setting.setGone(userInfoModel.isAnchor)
        // Any status of 1 or more counts as online: 0 leaves the switch off, and 2 turns it on.
        switch_online.setChecked(userInfoModel.onlineStatus >= 1)
        switch_online.setEnabled(true)
    }


}
