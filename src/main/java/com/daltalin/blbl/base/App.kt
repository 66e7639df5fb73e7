/*
 * Sets up the app when its process starts. It stores the application context for static use, then
 * starts the NetEase IM client with the saved login so it can log in by itself. It registers how
 * custom message attachments are parsed and drawn, and prepares the call kit that opens the call
 * screen for incoming calls. Then it starts UMeng analytics and push, the ShareInstall
 * install-source lookup and the default pull-to-refresh header and footer. The companion object
 * holds state shared by the whole process: the logged-in user, the context, the last location, the
 * push token and the channel.
 */
package com.daltalin.blbl.base

import android.app.Application
import android.content.Context
import app.callorder.CallEventListener
import app.core.AvChatLogoutOptions
import app.core.ColorFooterCreator
import app.core.ColorHeaderCreator
import app.core.InstallDataListener
import app.core.NimTeamDataProvider
import app.core.NimUserInfoProvider
import app.core.NoopRegisterListener
import app.core.PushClickHandler
import app.core.PushRegisterCallback
import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.daltalin.blbl.im.DemoCache
import com.daltalin.blbl.im.avchatkit.AVChatKit
import com.daltalin.blbl.im.custom.CustomAttachParser
import com.daltalin.blbl.im.custom.blemoji.BlEmojiAttachment
import com.daltalin.blbl.im.custom.blemoji.MsgViewHolderEmoji
import com.daltalin.blbl.im.custom.gift.GiftAttachment
import com.daltalin.blbl.im.custom.gift.MsgViewHolderGift
import com.daltalin.blbl.im.custom.img.ImgAttachment
import com.daltalin.blbl.im.custom.img.MsgViewHolderImg
import com.daltalin.blbl.im.custom.order.MsgViewHolderOrder
import com.daltalin.blbl.im.custom.order.OrderAttachment
import com.daltalin.blbl.im.custom.tip.MsgViewHolderTip
import com.daltalin.blbl.im.custom.tip.TipAttachment
import com.daltalin.blbl.model.UserInfoModel
import com.daltalin.blbl.other.Constants
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MsgService
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sh.sdk.shareinstall.ShareInstall
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Assigned first so that App.context and mContext are ready for everything started below;
        // because context is lateinit, reading it before onCreate throws.
        context = this
        // Must come before any incoming call, because the call kit opens the call screen through
        // Utils.getApp().
        Utils.init(this)

        // 云信：自定义消息的解析与显示，音视频通话
        // 上次登录保存的云信帐号在初始化时交给 SDK 自动登录
        val imAccount = SPUtils.getInstance().getString(Constants.SP_FIELD_IM_ACCOUNT)
        val imToken = SPUtils.getInstance().getString(Constants.SP_FIELD_IM_TOKEN)
        // Auto login needs both values: if either is missing or empty, the client starts with no
        // login and DemoCache holds a null account.
        val imLogin = if (imAccount.isNotEmpty() && imToken.isNotEmpty()) LoginInfo(imAccount, imToken) else null
        DemoCache.setAccount(imLogin?.account)
        NIMClient.init(this, imLogin)
        // Custom attachments must be parsable before messages arrive; each register line below
        // pairs an attachment type with the view that draws it in the chat.
        NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(CustomAttachParser())
        NimUIKit.registerMsgItemViewHolder(GiftAttachment::class.java, MsgViewHolderGift::class.java)
        NimUIKit.registerMsgItemViewHolder(BlEmojiAttachment::class.java, MsgViewHolderEmoji::class.java)
        NimUIKit.registerMsgItemViewHolder(OrderAttachment::class.java, MsgViewHolderOrder::class.java)
        NimUIKit.registerMsgItemViewHolder(TipAttachment::class.java, MsgViewHolderTip::class.java)
        NimUIKit.registerMsgItemViewHolder(ImgAttachment::class.java, MsgViewHolderImg::class.java)
        // init also starts the incoming-call listener; display names come from the provider set on
        // the next line, and until it is set the raw account is shown.
        AVChatKit.init(AvChatLogoutOptions())
        AVChatKit.setUserInfoProvider(NimUserInfoProvider())
        AVChatKit.setTeamDataProvider(NimTeamDataProvider())
        AVChatKit.mCustomListener = CallEventListener()

        // 友盟统计与推送
        UMConfigure.init(this, Constants.THIRD_UMENG_APPID, channel, UMConfigure.DEVICE_TYPE_PHONE, Constants.THIRD_UMENG_SECRET)
        PushAgent.getInstance(this).run {
            register(PushRegisterCallback())
            setNotificationClickHandler(PushClickHandler())
        }

        // 安装来源：邀请码与代理商码
        ShareInstall.getInstance().init(this)
        // The install lookup reports its data to InstallDataListener, while the result of the
        // register report goes to a listener that ignores it.
        ShareInstall.getInstance().getInstall(InstallDataListener)
        ShareInstall.getInstance().reportRegister(NoopRegisterListener())

        SmartRefreshLayout.setDefaultRefreshHeaderCreator(ColorHeaderCreator)
        SmartRefreshLayout.setDefaultRefreshFooterCreator(ColorFooterCreator)
    }

    /**
     * Process-wide state read by screens and callbacks; it lives as long as the process, not as
     * long as any one screen.
     */
    companion object {
        /** The logged-in user, or null. */
        @JvmField
        var user: UserInfoModel? = null

        lateinit var context: Context

        /**
         * The same object as context, under a second name.
         */
        val mContext: Context
            get() = context

        /** The last location fix, set by LocationCallback. */
        var location: AMapLocation? = null

        /** The UMeng push device token, sent at login as deviceCode. */
        var appTag: String = ""

        /** The install channel, sent at login as channelCode. */
        var channel: String? = null
    }
}
