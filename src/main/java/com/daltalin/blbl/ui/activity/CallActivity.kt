/*
 * Runs a one-to-one audio or video call screen. It reads intent extras to tell an incoming call
 * from an outgoing one and audio from video, builds an AVChatController, shows the ringing UI, and
 * then lets registered SDK observers drive the call: ack, established, control, hangup, timeout
 * and online-ack events. Once the call is established it switches to the in-call layout and starts
 * a one-second timer. For video, it routes the local and remote streams into two swappable
 * renderers and passes frames through a beauty filter. Chat text and gifts arrive through the
 * message observer and EventBus and are listed newest first, and gifts with an SVGA effect are
 * queued for animation. onCreate runs initView, initData, then initAvchat; onDestroy hangs up and
 * unregisters everything with register=false.
 */
package com.daltalin.blbl.ui.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.Log
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NotificationUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.base.App
import com.daltalin.blbl.gift.RewardLayoutUtil
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.im.avchatkit.AVChatKit
import com.daltalin.blbl.im.avchatkit.AVChatProfile
import com.daltalin.blbl.im.avchatkit.common.log.LogUtil
import com.daltalin.blbl.im.avchatkit.constant.CallStateEnum
import com.daltalin.blbl.im.avchatkit.controll.AVChatController
import com.daltalin.blbl.im.avchatkit.controll.AVChatSoundPlayer
import com.daltalin.blbl.im.avchatkit.module.AVChatControllerCallback
import com.daltalin.blbl.im.avchatkit.module.AVChatTimeoutObserver
import com.daltalin.blbl.im.avchatkit.module.SimpleAVChatStateObserver
import com.daltalin.blbl.im.avchatkit.notification.AVChatNotification
import com.daltalin.blbl.im.avchatkit.receiver.PhoneCallStateObserver
import com.daltalin.blbl.im.custom.gift.GiftAttachment
import com.daltalin.blbl.im.custom.order.OrderAttachment
import com.daltalin.blbl.model.GiftModel
import com.daltalin.blbl.model.UserDetailModel
import com.daltalin.blbl.other.MessageEvent
import com.daltalin.blbl.other.handlePicHttp
import com.daltalin.blbl.other.loadAvatar
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.other.setOnLoginClickDelay
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.utils.DateUtil
import com.daltalin.blbl.utils.DialogUtil
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.avchat.AVChatManager
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType
import com.netease.nimlib.sdk.avchat.constant.AVChatType
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent
import com.netease.nimlib.sdk.avchat.model.AVChatData
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nrtc.sdk.common.VideoFilterParameter
import com.netease.nrtc.sdk.video.VideoFrame
import com.netease.nrtc.video.render.IVideoRender
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.trello.rxlifecycle3.kotlin.bindUntilEvent

import app.core.BaseActivity
import app.gift.dialog.GiftDialog
import app.callorder.CallOrderManager
import app.callorder.TimestampHolder
import app.callorder.UserInfoSyncCallback
import app.beauty.FURenderer

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_call.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import java.net.URL
import java.util.concurrent.TimeUnit

//会话入口的活动界面
class CallActivity : BaseActivity() {

    /**
     * Read from KEY_IN_CALLING in parseIntent. It picks the ring or connecting sound, the timeout
     * observer mode, which account goes into the large renderer, and whether peer video events are
     * handled at all.
     */
    var mIsInComingCall = false// is call coming or outing
    private var displayName: String? = null

    /**
     * Set only when the source is FROM_INTERNAL. showUI uses it as the outgoing call target. The
     * notifier uses it when it is non-null, otherwise avChatData.account.
     */
    private var receiverId: String? = null

    /**
     * Peer account. initData first sets it from KEY_ACCOUNT, or "" when the extra is missing, and
     * loadUserDetail uses that value. showUI later overwrites it with the incoming caller or
     * outgoing target. Message filtering, sending and render switching all read it.
     */
    private var mId = ""

    /**
     * Lets releaseVideo stop the preview and disable video only once, although both hangUpByOther
     * and onDestroy reach it.
     */
    private var isReleasedVideo = false// 记录会话是否已经释放了 Video资源
    private var hasOnPause = false// 音视频通话如果切换到后台（导致Activity走到onPause）再回到前台，需要恢复到之前状态

    private var isUserFinish = false // 用户主动挂断标识

    /**
     * Stays null until the fetchUserInfo callback in initAvchat creates it, so
     * cancelCallingNotifier and activeCallingNotifier do nothing before then.
     */
    private var notifier: AVChatNotification? = null

    /**
     * Assigned in initAvData. When initAvchat returns early because of needFinish it is never
     * assigned; the try/catch around manualHangUp in onDestroy also covers that case.
     */
    private lateinit var avChatController: AVChatController

    /**
     * Comes from the intent for the broadcast source, or from the doCalling success callback for
     * outgoing video. The hangup and online-ack observers reload it from the controller before
     * comparing chat ids.
     */
    private var avChatData: AVChatData? = null

    /**
     * Holds an AVChatType value. It stays 0 for an unknown source and is -1 when KEY_CALL_TYPE is
     * missing. Control command 6 can later turn it into video.
     */
    var callType = 0
    /**
     * Only ever set to INCOMING_AUDIO_CALLING. doReceiveCall tests it before looking at callType.
     */
    private var callingState: CallStateEnum? = null

    //音频
    private var mIsMute// 是否静音
            : Boolean = false
    /**
     * Flipped by the speaker button. The headset receiver reads it after a wired or Bluetooth
     * headset goes away, to choose which audio device to restore.
     */
    private var mIsYangshengqi = false // 是否免提
    /**
     * Registered in registEarReceiver from initView and unregistered in onDestroy.
     */
    var mHearSetReceiver: BroadcastReceiver? = null//耳机监听

    // 视频
    private var largeRender: AVChatSurfaceViewRenderer? = null
    /**
     * initVideo creates both renderers. localRender and remoteRender below point at whichever of
     * the two currently shows each stream.
     */
    private var smallRender: AVChatSurfaceViewRenderer? = null
    /**
     * switchRender swaps localRender and remoteRender; initLargeSurfaceView and
     * initSmallSurfaceView set them directly.
     */
    private var remoteRender: IVideoRender? = null
    private var localRender: IVideoRender? = null
    /**
     * Only ever set to true. localVideoOff and localVideoOn read it to decide whether to toggle
     * the small preview.
     */
    private var localPreviewInSmallSize = true
    /**
     * Set true at the end of onCallEstablished. It is passed to the custom listener hooks and
     * decides whether a hangup raises the missed-call notification.
     */
    var isCallEstablished = false // 电话是否接通

    /**
     * Null until initSmallSurfaceView runs; peerOpenVideo uses that null check so the small view
     * is set up only once.
     */
    private var smallAccount: String? = null //小窗用户的account
    private var largeAccount: String? = null //大窗用户的account

    //faceU 美颜
    private var mIsFirstFrame: Boolean = true
    private var isUserLocalVideoOn = false //当前用户本地的视频是否打开（即小窗口是否显示）
    /**
     * True exactly when the call is video at initAvchat time; while false, onVideoFrameFilter
     * returns without touching the frame.
     */
    private var mIsFuBeautyOpen = false
    private var mFURenderer: FURenderer? = null

    //礼物动画
    var mGiftLinkList = ArrayList<GiftModel>()
    /**
     * True while an SVGA file is being parsed, so a second gift cannot start a parse of its own at
     * the same moment.
     */
    var mLoadingEffect = false
    private val SKIP_FRAME_COUNT = 5 // 需要跳过的帧序列的个数
    /**
     * After a camera switch this is set to SKIP_FRAME_COUNT. For the next 5 I420 frames the filter
     * still renders through FURenderer but outputs the original frame, lowering the counter by one
     * each time.
     */
    private var mSkippedFrames = 0 // 切换摄像头时，跳过一定的帧序列
    private var mCameraType = 0 // 摄像头方向，前置/后置
    private lateinit var mAdapter: BaseQuickAdapter<ChatMessage, BaseViewHolder>
    /**
     * Backing list for mAdapter. Every insert goes to index 0, so the newest message sits at the
     * top, where smoothScrollToPosition(0) lands.
     */
    private val mMsgList: ArrayList<ChatMessage> = ArrayList()
    /**
     * Filled by loadUserDetail. The gift button does nothing until it is non-null and isIsAnchor
     * is true.
     */
    private var mCurrentUser: UserDetailModel? = null

    val fromAccount : String
        get() = mId


    /**
     * Called from onStop, so the calling notification appears whenever the activity leaves the
     * screen; onResume cancels it again.
     */
    private fun activeCallingNotifier() {
        if (!isUserFinish && notifier != null) {
            notifier?.activeCallingNotification(true)
        }
    }

    fun activeMissCallNotifier() {
        if (notifier != null) {
            notifier!!.activeMissCallNotification(true)
        }
    }

    /**
     * Builds the list line from number times combo; for example number 2 and combo 3 gives "x6".
     * The model is also passed to rewardLayout. Only gifts with a non-empty svgaEffect enter the
     * animation queue.
     */
    private fun addGiftInAdapter(model: GiftModel) {
        val str = "送出礼物[${model.showName}]x${model.number * model.combo}"
        mAdapter.addData(0, ChatMessage(model.userName, str))
        rv_msg.smoothScrollToPosition(0)
        rewardLayout.put(model)

        val svgaEffect = model.svgaEffect

        if (!svgaEffect.isNullOrEmpty()) {
            mGiftLinkList.add(model)
            showGiftEffect()
        }
    }


    /**
     * The SurfaceView is first detached from any earlier parent, because addView on a view that
     * already has a parent throws IllegalStateException.
     */
    private fun addIntoLargeSizePreviewLayout(surfaceView : SurfaceView) {
        if (surfaceView.parent != null) {
            (surfaceView.parent as ViewGroup).removeView(surfaceView)
        }

        large_size_preview.removeAllViews()
        large_size_preview.addView(surfaceView)
        // The large view is not a media overlay, while the small one sets the flag true, so the
        // small preview draws above it.
        surfaceView!!.setZOrderMediaOverlay(false)
    }
    /**
     * Works like the large-layout version, then marks the SurfaceView as a media overlay and
     * passes true to setSmallPreviewGone for the container and its children.
     */
    private fun addIntoSmallSizePreviewLayout(surfaceView : SurfaceView) {
        if (surfaceView.parent != null) {
            (surfaceView.parent as ViewGroup).removeView(surfaceView)
        }

        small_size_preview.removeAllViews()
        small_size_preview.addView(surfaceView)
        surfaceView!!.setZOrderMediaOverlay(true)
        setSmallPreviewGone(true)
    }

    /**
     * Stores the detail for the gift button, then fills all three avatar views and both name views
     * from the same model.
     */
    private fun bindData(data: UserDetailModel) {
        mCurrentUser = data

        iv_avatar.loadAvatar(data.avatar)
        iv_avatar1.loadAvatar(data.avatar)
        iv_avatar2.loadAvatar(data.avatar)

        tv_username.text = data.nickName
        tv_username1.text = data.nickName
    }

    private fun cancelCallingNotifier() {
        if (notifier != null) {
            notifier!!.activeCallingNotification(false)
        }
    }

    /**
     * Toggles rather than only closing. It reads the SDK's current local-video mute state and
     * flips it, then updates the button and small preview through localVideoOn or localVideoOff.
     */
    private fun closeCamera() {
        if (AVChatManager.getInstance().isLocalVideoMuted) {
            AVChatManager.getInstance().muteLocalVideo(false)
            localVideoOn()
        } else {
            AVChatManager.getInstance().muteLocalVideo(true)
            localVideoOff()
        }
    }

    /**
     * A failed call attempt finishes the activity. On success the controller keeps the data and
     * CallOrderManager gets the chat id as a string; a null data gives the string "null".
     */
    private fun doAudioOutGoingCall(account: String) {
        mId = account
        layout_connect.setGone(false)
        tv_calling_tip.text = "正在等待对方接受邀请..."

        avChatController.doCalling(account, AVChatType.AUDIO, object : AVChatControllerCallback<AVChatData> {
            override fun onFailed(errorCode: Int, errorMsg: String) {
                finish()
            }

            override fun onSuccess(data: AVChatData?) {
                avChatController.avChatData = data
                CallOrderManager.chatChannelId = data?.chatId.toString()
            }
        })
    }

    /**
     * Audio is recognised by callingState, which only showAudioIncomingCall sets, and video by
     * callType. If neither matches, tapping connect does nothing. A failed receive finishes the
     * activity.
     */
    private fun doReceiveCall() {
        if (callingState == CallStateEnum.INCOMING_AUDIO_CALLING) {//接受语音通话
            avChatController.receive(AVChatType.AUDIO, object : AVChatControllerCallback<Void> {
                override fun onFailed(errorCode: Int, errorMsg: String) {
                    finish()
                }

                override fun onSuccess(data: Void?) {
                }
            })
        } else if (callType == AVChatType.VIDEO.value) {
            avChatController.receive(AVChatType.VIDEO, object : AVChatControllerCallback<Void> {
                override fun onFailed(errorCode: Int, errorMsg: String) {
                    finish()
                }

                override fun onSuccess(data: Void?) {
                }
            })

        }

    }


    private fun handleCallControl(notification: AVChatControlEvent) {
        // Events for any chat id other than the SDK's current one are ignored.
        if (AVChatManager.getInstance().currentChatId != notification.chatId) {
            return
        }
        // Commands 3 and 4 act only in a video call. Command 7 only shows the switch-rejected
        // toast. Other values are ignored.
        when (notification.controlCommand.toInt()) {
            3 -> {//对方已经打开视频
                if (callType == AVChatType.VIDEO.value) {
                    peerOpenVideo()
                }
            }
            4 -> {//对方关闭视频
                if (callType == AVChatType.VIDEO.value) {
                    peerCloseVideo()
                }
            }
            6 -> {//音视频通话切换
                // The type flag changes and the renderers are created if missing. No view is rebuilt.
                this.callType = AVChatType.VIDEO.value
                if (smallRender == null || largeRender == null) {
                    initVideo()
                }
            }
            7 -> toast(com.daltalin.blbl.R.string.avchat_switch_video_reject)
        }
    }

    /**
     * Reports to the custom listener first. Exit code 6 hangs up with code 2 and finishes here.
     * Any other code releases video and leaves the rest to avChatController.onHangUp.
     */
    fun hangUpByOther(exitCode: Int) {
        AVChatKit.mCustomListener?.hangupByOther(fromAccount, callType, mIsInComingCall, isCallEstablished)
        if (exitCode == 6) { //正在通话中
            avChatController.hangUp(2)
            finish()
        } else {
            releaseVideo()
            avChatController.onHangUp(exitCode)
        }
    }

    // 初始化对象
    private fun initAvData() {
        // parseIntent must run first: the controller takes avChatData, which is null for the
        // internal source, and callType decides whether the renderers are created.
        avChatController = AVChatController(this, avChatData)
        if (callType == AVChatType.VIDEO.value) {
            initVideo()
        }
    }

    // 初始化语音通话
    private fun initAvchat() {
        // needFinish is a shared companion flag. Within this class it is only ever set to true
        // (its initial value and in onDestroy), so the call proceeds only if something cleared it
        // to false before launch.
        if (needFinish) {
            finish()
            return
        }

        AVChatProfile.getInstance().activityLaunched()

        // Order matters: parseIntent fills callType and avChatData, initAvData needs both, and
        // showUI needs the controller to place or announce the call before registerObserves hooks
        // up its events.
        parseIntent()
        initAvData()// 初始化AVChatController
        showUI()// 进去界面显示是接受还是打出
        registerObserves(true)// 注册监听

        // 拉取用户信息后初始化通知
        val accounts: MutableList<String> = ArrayList()
        accounts.add(mId)
        // The notifier is created only after the user info fetch returns.
        NIMClient.getService(UserService::class.java).fetchUserInfo(accounts)
            .setCallback(UserInfoSyncCallback {
                notifier = AVChatNotification(this@CallActivity)
                if (notifier != null) {
                    notifier!!.init(if (receiverId == null) avChatData!!.account else receiverId!!, displayName)
                }
            })

        mIsFuBeautyOpen = callType == AVChatType.VIDEO.value

        if (mIsFuBeautyOpen) {
            FURenderer.setup(this)
        }

        // 500 ms after start, an outgoing video call mutes its local video and enables the camera
        // toggle, so the caller begins with the camera off.
        Handler().postDelayed({
            if (!mIsInComingCall && callType == AVChatType.VIDEO.value){
                AVChatManager.getInstance().muteLocalVideo(true)
                iv_video_open_or_close.isClickable = true
            }
        }, 500)
    }

    private fun initClicks() {
        // Only finishes the activity; the hangup itself happens in onDestroy through
        // manualHangUp(2).
        layout_hangup.setOnClickListener {//拒绝接听或挂断语音通话
            finish()
        }

        layout_close.setOnClickListener {//退出确认
            showExitDialog()
        }

        layout_connect.setOnClickListener {//接听通话
            doReceiveCall()
        }
        //静音
        iv_mute_voice.setOnClickListener {
            avChatController.toggleMute()
            mIsMute = !mIsMute
            iv_mute_voice.setImageResource(if (mIsMute) R.mipmap.jingyin else R.mipmap.yuyin)
        }
        //免提扬声器
        iv_yangshengqi.setOnClickListener {
            avChatController.toggleSpeaker()
            mIsYangshengqi = !mIsYangshengqi
            iv_yangshengqi.setImageResource(if (mIsYangshengqi) R.mipmap.mianti_open else R.mipmap.mianti_close)
        }
        //开启关闭摄像头
        iv_video_open_or_close.setOnClickListener {
            // Both camera buttons share TimestampHolder.lastTime as a 1000 ms debounce. For
            // example, tapping the switch button 600 ms after the toggle is ignored.
            if (System.currentTimeMillis() - TimestampHolder.lastTime >= 1000) {
                TimestampHolder.lastTime = System.currentTimeMillis()
                closeCamera()
            }
        }
        //切换摄像头
        iv_video_camera_change.setOnClickListener {
            if (System.currentTimeMillis() - TimestampHolder.lastTime >= 1000) {
                TimestampHolder.lastTime = System.currentTimeMillis()
                switchCamera()
            }
        }

        // 发送弹幕
        tv_send_msg.setOnClickListener {
            showSendMsgDialog()
        }

        //开启关闭美颜效果
        iv_video_beauty.setOnClickListener {
            // Flips the beauty panel: it passes true to setGone when the panel is currently GONE.
            beauty_control_view.setGone(beauty_control_view.visibility == View.GONE)
        }

        // 切换大小窗口
        small_size_preview.setOnClickListener {
            // Tapping the small preview swaps which stream each renderer shows; the peer account
            // is what gets bound as remote.
            switchRender(mId, App.user!!.id.toString())
        }

        //送礼物
        layout_send_gift.setOnLoginClickDelay {
            if (mCurrentUser!=null && mCurrentUser!!.isIsAnchor){
                GiftDialog().showForAnchor(supportFragmentManager, mCurrentUser!!.anchorId.toString(), null)
            }
        }
    }


    private fun initData() {
        // An empty string is used when the extra is missing.
        mId = intent.getStringExtra("KEY_ACCOUNT") ?: ""
        loadUserDetail()

    }

    private fun initMsgAdapter() {
        mAdapter = object : BaseQuickAdapter<ChatMessage, BaseViewHolder>(
            R.layout.item_video_msg,
            mMsgList
        ) {
            // Renders "nick:content", then styles the first occurrence of nickName. For "Amy:hi"
            // the span covers indices 0 to 3. An empty nickName leaves the text plain.
            override fun convert(holder: BaseViewHolder, msg: ChatMessage?) {
                holder.setText(R.id.tv_msg_content, "${msg!!.nickName}:${msg.content}")

                val tvContent = holder.getView<TextView>(R.id.tv_msg_content)
                val nickName = msg.nickName
                if (nickName.isNotEmpty()) {
                    val spannableBuilder = SpannableStringBuilder(tvContent.text)
                    val ssSpan = TextAppearanceSpan(tvContent.context, R.style.username)
                    val startIndex = tvContent.text.indexOf(nickName)
                    if (startIndex >= 0) {
                        spannableBuilder.setSpan(
                            ssSpan,
                            startIndex,
                            startIndex + nickName.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    tvContent.text = spannableBuilder
                }
            }
        }

        rv_msg.adapter = mAdapter
    }

    private fun initRewardView() {
        RewardLayoutUtil.init(this, rewardLayout)
    }

    /**
     * Message observers and the headset receiver are registered here, before initAvchat decides
     * whether the activity finishes.
     */
    private fun initView() {
        initClicks()
        initMsgAdapter()
        registMsg(true)
        initRewardView()
        initSvgListener()
        registEarReceiver()
        initGif()
    }


    //加载个人信息
    private fun loadUserDetail() {

        // The request is bound to the activity lifecycle. A failure is ignored and an unsuccessful
        // result shows its message as a toast.
        NetClient.api.getUserDetail(mId)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<UserDetailModel>>() {
                override fun success(data: RestResult<UserDetailModel>) {
                    if (data.isSuccess && data.data != null) {
                        bindData(data.data!!)
                    } else {
                        toast(data.message)
                    }
                }

                override fun failure(errCode: Int, errorModel: ErrorModel) {

                }

            })
    }

    /**
     * Passes false to setSmallPreviewGone when local video is in the small view. If the remote
     * stream currently occupies the small renderer, it swaps renders so the peer goes back to the
     * large one.
     */
    private fun localVideoOff() {
        isUserLocalVideoOn = false

        if (this.localPreviewInSmallSize) {
            setSmallPreviewGone(false)
        }
        if (this.remoteRender == smallRender) {
            switchRender(App.user!!.id.toString(),mId)
        }
        iv_video_open_or_close.setImageResource(R.mipmap.video_close)
    }

    /**
     * Passes true to setSmallPreviewGone when local video is in the small view. Only an outgoing
     * call creates the small surface, and only when no local render exists yet.
     */
    private fun localVideoOn() {
        isUserLocalVideoOn = true

        if (this.localPreviewInSmallSize) {
            setSmallPreviewGone(true)
        }
        iv_video_open_or_close.setImageResource(R.mipmap.video_open)

        if (!mIsInComingCall) {
            if (localRender == null){
                initSmallSurfaceView(AVChatKit.getAccount())
            }
        }

    }

    /**
     * Video is released before the controller hangs up with the given code.
     */
    fun manualHangUp(exitCode: Int) {
        releaseVideo()
        avChatController.hangUp(exitCode)
    }

    /**
     * Tells the beauty renderer the new camera type and orientation, and starts the 5-frame skip
     * used by onVideoFrameFilter.
     */
    private fun notifyFaceUCameraChange() {
        mFURenderer?.onCameraChanged(mCameraType, FURenderer.cameraOrientation(mCameraType))
        mSkippedFrames = SKIP_FRAME_COUNT
    }

    /**
     * Only type 1 is acted on: it toasts data.content and plays the BALANCE_NOT_ENOUGH ringer. A
     * missing type and all other types are ignored.
     */
    private fun parseCustomNotify(json: String) {
        val jsonObject = JSON.parseObject(json)
        val type = jsonObject.getInteger("type")
        if (type == null) return

        if (type == 1) {
            val data = jsonObject.getJSONObject("data")
            toast("${data["content"]}")
            AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.BALANCE_NOT_ENOUGH)
        }
    }

    /**
     * FROM_INTERNAL reads the target account and call type from extras. FROM_BROADCASTRECEIVER
     * reads a serialized AVChatData and takes callType from it. An unknown source leaves callType
     * 0 and avChatData null.
     */
    private fun parseIntent() {
        mIsInComingCall = intent.getBooleanExtra("KEY_IN_CALLING", false)
        displayName = intent.getStringExtra("KEY_DISPLAY_NAME")
        when (intent.getIntExtra("source", FROM_UNKNOWN)) {
            FROM_INTERNAL -> {
                receiverId = intent.getStringExtra("KEY_ACCOUNT")
                callType = intent.getIntExtra("KEY_CALL_TYPE", -1)

            }
            FROM_BROADCASTRECEIVER -> {
                avChatData = intent.getSerializableExtra("KEY_CALL_CONFIG") as AVChatData
                callType = avChatData!!.chatType.value

            }
        }
    }

    /**
     * Only the incoming side reacts. It passes false to setSmallPreviewGone and, if the remote
     * stream is in the large renderer, swaps renders.
     */
    private fun peerCloseVideo() {
        if (mIsInComingCall) {
            setSmallPreviewGone(false)
            if (this.remoteRender == this.largeRender) {
                switchRender(App.user!!.id.toString(),mId)
            }
        }
    }

    /**
     * Only the incoming side reacts. The first time, it creates the small surface for the peer and
     * swaps renders; later calls only pass true to setSmallPreviewGone.
     */
    private fun peerOpenVideo() {
        if (mIsInComingCall) {
            if (smallAccount == null) {
                initSmallSurfaceView(mId)
                switchRender(mId,App.user!!.id.toString())
            }

            setSmallPreviewGone(true)
        }
    }

    /**
     * Routes audio on headset changes and locks the speaker button while a headset is connected.
     * When a Bluetooth or wired headset goes away, the device is chosen from mIsYangshengqi. The
     * device numbers are passed to the SDK as they stand.
     */
    private fun registEarReceiver() {
        mHearSetReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {//蓝牙耳机
                        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                        val a2dp =
                            bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)//蓝牙头戴式耳机，支持语音输入输出
                        if (a2dp == BluetoothProfile.STATE_DISCONNECTED) { // 未连接
                            if (!mIsYangshengqi) {
                                AVChatManager.getInstance().selectAudioDevice(2)
                            } else {
                                AVChatManager.getInstance().selectAudioDevice(0)
                            }
                            iv_yangshengqi.isEnabled = true

                        } else {//已经连接上蓝牙耳机
                            iv_yangshengqi.isEnabled = false
                            AVChatManager.getInstance().selectAudioDevice(3)
                        }
                    }

                    Intent.ACTION_HEADSET_PLUG -> {//普通耳机
                        // In ACTION_HEADSET_PLUG, a "state" extra of 1 means a wired headset is
                        // plugged in; any other value, including the default 0, is handled as
                        // unplugged.
                        if (intent?.getIntExtra("state", 0) == 1) {
                            iv_yangshengqi.isEnabled = false
                            AVChatManager.getInstance().selectAudioDevice(1)
                        } else {
                            iv_yangshengqi.isEnabled = true

                            if (!mIsYangshengqi) {
                                AVChatManager.getInstance().selectAudioDevice(2)
                            } else {
                                AVChatManager.getInstance().selectAudioDevice(0)
                            }
                        }
                    }
                    else->{

                    }
                }
            }
        }

        val filter = IntentFilter().apply {
            addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
            addAction(Intent.ACTION_HEADSET_PLUG)
        }
        registerReceiver(mHearSetReceiver, filter)
    }

    /**
     * Both observers are built once and cached. onDestroy passes the same instances with
     * register=false, which the unregister calls need.
     */
    private fun registMsg(register: Boolean) {
        if (messageReceiverObserver == null) {
            messageReceiverObserver = Observer<List<IMMessage>> { list ->
                var msg: IMMessage
                var attachment: MsgAttachment?

                if (list == null)
                    return@Observer

                for (i in list) {
                    msg = i
                    attachment = msg.attachment
                    // Text and gifts are shown only when they come from the peer. An order
                    // attachment from any sender updates CallOrderManager.roomId.
                    if (msg.fromAccount == mId && msg.msgType == MsgTypeEnum.text) {
                        mAdapter.addData(0, ChatMessage(msg.fromNick, msg.content))
                        rv_msg.smoothScrollToPosition(0)
                    } else if (msg.fromAccount == mId && attachment is GiftAttachment) {
                        addGiftInAdapter(attachment.giftModel)
                    } else if (attachment is OrderAttachment) {
                        CallOrderManager.roomId = attachment.orderNo
                    }
                }

            }
        }
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeReceiveMessage(messageReceiverObserver, register)


        if (customNotifyObserver == null) {
            customNotifyObserver =
                Observer<CustomNotification> { notification -> parseCustomNotify(notification.content) }
        }
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeCustomNotification(customNotifyObserver, register)

    }

    private var messageReceiverObserver: Observer<List<IMMessage>>? = null
    private var customNotifyObserver: Observer<CustomNotification>? = null

    /**
     * Every SDK observer is added or removed with the same flag. The timeout observer also
     * receives mIsInComingCall.
     */
    private fun registerObserves(register: Boolean) {
        AVChatManager.getInstance().observeAVChatState(avchatStateObserver, register)
        AVChatManager.getInstance().observeHangUpNotification(callHangupObserver, register)
        AVChatManager.getInstance().observeCalleeAckNotification(callAckObserver, register)
        AVChatManager.getInstance().observeControlNotification(callControlObserver, register)
        AVChatTimeoutObserver.getInstance()
            .observeTimeoutNotification(timeoutObserver, register, mIsInComingCall)
        AVChatManager.getInstance().observeOnlineAckNotification(onlineAckObserver, register)
        PhoneCallStateObserver.getInstance()
            .observeAutoHangUpForLocalPhone(autoHangUpForLocalPhoneObserver, register)
        NIMClient.getService(AuthServiceObserver::class.java)
            .observeOnlineStatus(userStatusObserver, register)
    }

    private fun releaseFaceU() {
        if (mFURenderer != null) {
            mFURenderer!!.release()
        }
        mIsFirstFrame = true
    }

    /**
     * Only acts for video calls, and only once thanks to isReleasedVideo. It also releases the
     * beauty renderer so the next first frame builds a new one.
     */
    private fun releaseVideo() {
        if (callType == AVChatType.VIDEO.value) {
            if (isReleasedVideo) {
                return
            }
            isReleasedVideo = true
            AVChatManager.getInstance().stopVideoPreview()
            AVChatManager.getInstance().disableVideo()
            releaseFaceU()
        }
    }

    /**
     * A P2P text message to the peer. It is added to the local list only after the send succeeds;
     * failures are silent.
     */
    private fun sendMsg(content: String) {
        val sessionType = SessionTypeEnum.P2P
        val msg = MessageBuilder.createTextMessage(mId, sessionType, content)

        NIMClient.getService(MsgService::class.java).sendMessage(msg, false)
            .setCallback(object : RequestCallback<Void?> {
                override fun onSuccess(param: Void?) {
                    mAdapter.addData(0, ChatMessage(msg.fromNick, msg.content))
                    rv_msg.smoothScrollToPosition(0)

                }

                override fun onFailed(code: Int) {
                }

                override fun onException(exception: Throwable?) {
                }

            })
    }

    /**
     * Passes the same flag to setGone on the container and on each of its children, so both stay
     * in step.
     */
    private fun setSmallPreviewGone(visiable: Boolean) {
        if (visiable) {
            small_size_preview.setGone(true)
            if (small_size_preview.childCount > 0) {
                for (i in 0 until small_size_preview.childCount) {
                    small_size_preview.getChildAt(i).setGone(true)
                }
            }
        } else {
            small_size_preview.setGone(false)
            if (small_size_preview.childCount > 0) {
                for (i in 0 until small_size_preview.childCount) {
                    small_size_preview.getChildAt(i).setGone(false)
                }
            }
        }
    }

    /**
     * Sets callingState so that doReceiveCall answers as audio.
     */
    private fun showAudioIncomingCall(avChatData: AVChatData) {
        mId = avChatData.account
        layout_connect.setGone(true)
        tv_calling_tip.text = "对方正在邀您语音通话..."
        callingState = CallStateEnum.INCOMING_AUDIO_CALLING
    }

    /**
     * Switches from the ringing layout to the audio in-call layout and hides the video-only
     * controls. The gift button is hidden for incoming calls.
     */
    private fun showAudioUi() {
        layout_calling.setGone(false)
        iv_avatar1.setGone(false)
        small_size_preview.setGone(false)
        large_size_preview.setGone(false)
        tv_duration_video.setGone(false)

        layout_call.setGone(true)
        layout_top_handle.setGone(true)
        layout_audio_info.setGone(true)
        iv_video_open_or_close.setGone(false)
        iv_video_camera_change.setGone(false)
        iv_video_beauty.setGone(false)
        layout_send_gift.setGone(!mIsInComingCall)

    }

    /**
     * Finishes only when the dialog callback returns true.
     */
    private fun showExitDialog() {
        // 提醒弹框
        val title = getString(R.string.notice)
        val content = getString(R.string.sure_exit_this_live)
        val leftText = getString(com.daltalin.blbl.R.string.cancel)
        val rightText = getString(R.string.confirm)

        DialogUtil.showDoubleTitleContentDialog(
            this@CallActivity,
            title,
            content,
            leftText,
            rightText
        ) { callBack->
            if (callBack) {
                finish()
            }
        }


    }


    /**
     * Plays one queued gift at a time, newest first. With queue [A, B], B plays; when it finishes
     * B is removed and A plays. On a parse error the gift stays queued and is retried the next
     * time this runs.
     */
    private fun showGiftEffect() {
        if (mGiftLinkList.isEmpty() || mLoadingEffect) {
            return
        }

        // A playing view stays in the container until onFinished, so a non-empty container blocks
        // a second animation.
        if (fl_effect_container.childCount <= 0) {
            val playingGift = mGiftLinkList.last()
            var effectView : SVGAImageView? = SVGAImageView(this)
            effectView?.setCallback(object : SVGACallback {
                override fun onFinished() {
                    effectView?.stopAnimation(true)
                    fl_effect_container.removeAllViews()
                    effectView = null
                    mGiftLinkList.remove(playingGift)
                    if (mGiftLinkList.isNotEmpty()) showGiftEffect()
                }

                override fun onPause() {}

                override fun onStep(frame: Int, percentage: Double) {}
            })
            val parser = SVGAParser(this)
            effectView?.loops = 1
            effectView?.clearsAfterStop = true
            // The newest queued gift is played first, and that same gift is removed when it
            // finishes.
            val svgaEffect = playingGift.svgaEffect
            mLoadingEffect = true
            parser.parse(
                URL(svgaEffect.handlePicHttp().toString()),
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {

                        // The view joins the container only after parsing completes.
                        fl_effect_container.addView(effectView)

                        val drawable = SVGADrawable(videoItem, SVGADynamicEntity())
                        effectView?.setImageDrawable(drawable)
                        effectView?.startAnimation()
                        mLoadingEffect = false
                    }

                    override fun onError() {
                        mLoadingEffect = false
                    }


                })


        }

    }


    /**
     * Empty input just refocuses the field. Closing the dialog either way clears the text and
     * hides the keyboard.
     */
    private fun showSendMsgDialog() {
        val dialog = Dialog(this, R.style.bottom_dialog_style)
        val view = layoutInflater.inflate(R.layout.dialog_send_msg, null)

        val etContent = view.findViewById<EditText>(R.id.et_content)
        etContent.requestFocus()
        KeyboardUtils.showSoftInput(etContent)

        view.findViewById<View>(R.id.layout_send).setOnLoginClickDelay {
            val content = etContent.text.toString()
            if (content.isEmpty()) {
                etContent.requestFocus()
                return@setOnLoginClickDelay
            }
            sendMsg(content)
            dialog.dismiss()
        }

        dialog.setOnDismissListener {
            etContent.setText("")
            KeyboardUtils.hideSoftInputByToggle(this@CallActivity)
        }

        dialog.setContentView(view)
        DialogUtil.setDialogBottom(dialog)

        dialog.show()
    }

    /**
     * An incoming call requires avChatData and an outgoing call requires receiverId, both
     * non-null. Any other callType shows nothing and places no call.
     */
    private fun showUI() {
        if (callType == AVChatType.AUDIO.value) {//语音通话
            if (mIsInComingCall) {//接听语音通话
                AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING)
                showAudioIncomingCall(avChatData!!)
            } else {//打出语音通话
                AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.CONNECTING)
                doAudioOutGoingCall(receiverId!!)
            }
        } else if (callType == AVChatType.VIDEO.value) {//音视频通话
            if (mIsInComingCall) {
                AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING)
                showVideoIncomingCall(avChatData!!)
            } else {
                AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.CONNECTING)
                doVideoOutgoingCall(receiverId!!)

            }
        }
    }

    /**
     * Also stores avChatData, which doReceiveCall and the observers rely on later.
     */
    fun showVideoIncomingCall(avChatData: AVChatData) {
        this.avChatData = avChatData
        mId = avChatData.account
        layout_connect.setGone(true)
        tv_calling_tip.text = "对方正在邀您视频通话..."
    }

    /**
     * Shows the video in-call layout and hides the audio controls. For incoming calls the gift and
     * camera-toggle buttons are hidden.
     */
    private fun showVideoUi() {
        layout_calling.setGone(false)
        layout_call.setGone(true)
        layout_top_handle.setGone(true)
        large_size_preview.setGone(true)
        iv_mute_voice.setGone(false)
        iv_yangshengqi.setGone(false)
        layout_send_gift.setGone(!mIsInComingCall)
        iv_video_open_or_close.setGone(!mIsInComingCall)

    }

    @SuppressLint("CheckResult")
    private fun startTime() {

        // Emits 0, 1, 2 and so on every second, converted to milliseconds for formatting; for
        // example, emission 65 formats 65000 ms. It stops at DESTROY.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .bindUntilEvent(this, ActivityEvent.DESTROY)
            .subscribe {
                val duration = "通话计时:${DateUtil.get000Time((it * 1000))}"
                tv_duration_audio.text = duration
                tv_duration_video.text = duration
            }

    }

    private fun switchCamera() {
        mCameraType = avChatController.switchCamera()
        notifyFaceUCameraChange()
    }

    /**
     * The bound account is u1, unless u1 is the current user, in which case it is u2. The first
     * call sets local to small and remote to large, then swaps them, leaving local large and
     * remote small. Both bindings are cleared before the swapped renderers are bound.
     */
    private fun switchRender(u1 : String,u2 :String) {
        var account = u1
        if (u1 == AVChatKit.getAccount()){
            account = u2
        }

        if (this.remoteRender == null && this.localRender == null) {// 首次切换时先按默认的大小窗口赋值
            this.localRender = this.smallRender
            this.remoteRender = this.largeRender
        }



        var update: IVideoRender?
        update = this.localRender
        this.localRender = this.remoteRender
        this.remoteRender = update


        AVChatManager.getInstance().setupLocalVideoRender(null, false, 0)
        AVChatManager.getInstance().setupRemoteVideoRender(account, null, false, 0)
        AVChatManager.getInstance().setupLocalVideoRender(
            this.localRender,
            false,
            2
        )
        AVChatManager.getInstance().setupRemoteVideoRender(
            account,
            this.remoteRender,
            false,
            2
        )
    }

    /**
     * Works like the audio variant, but also copies the returned data into this activity's
     * avChatData.
     */
    fun doVideoOutgoingCall(account: String) {
        mId = account
        layout_connect.setGone(false)
        tv_calling_tip.text = "正在等待对方接受邀请..."

        avChatController.doCalling(account, AVChatType.VIDEO, object : AVChatControllerCallback<AVChatData> {
            override fun onFailed(errorCode: Int, errorMsg: String) {
                finish()
            }

            override fun onSuccess(data: AVChatData?) {
                avChatData = data
                avChatController.avChatData = avChatData
                CallOrderManager.chatChannelId = avChatData?.chatId.toString()
            }
        })
    }

    /**
     * Keeps the screen on and cancels the incoming-call notification before building the UI and
     * starting the call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call)
        EventBus.getDefault().register(this)

        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.addMarginTopEqualStatusBarHeight(layout_top_handle)

        NotificationUtils.cancel(AVChatKit.NOTIFY_CALL_ID)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        initView()
        initData()
        initAvchat()

    }

    /**
     * Tears down in this order: listener report, hangup, SDK observers, notifications, messages,
     * EventBus, headset receiver. needFinish goes back to true, local video is unmuted in the SDK,
     * and the close time is recorded.
     */
    override fun onDestroy() {
        super.onDestroy()
        AVChatKit.mCustomListener?.hangup(fromAccount, callType, mIsInComingCall, isCallEstablished)

        try {
            manualHangUp(2)
        } catch (e: Exception) {
            Log.e(TAG, "onDestroy: ", e)
        }

        registerObserves(false)
        AVChatProfile.getInstance().setAVChatting(false)
        cancelCallingNotifier()
        needFinish = true
        registMsg(false)
        EventBus.getDefault().unregister(this)
        unregisterReceiver(mHearSetReceiver)
        AVChatManager.getInstance().muteLocalVideo(false)
        AVChatProfile.getInstance().mLastCloseTime = System.currentTimeMillis()
    }


    /**
     * A "send_gift" event must carry a GiftModel in data; other types are ignored.
     */
    @Subscribe
    fun onEvent(event: MessageEvent) {
        when (event.type) {
            "send_gift" -> {
                addGiftInAdapter(event.data as GiftModel)
            }

            else->{

            }
        }
    }

    override fun statusBarTextBlack(): Boolean {
        return false
    }

    /**
     * Video is paused here and resumed in onResume only after a recorded pause.
     */
    override fun onPause() {
        super.onPause()

        avChatController.pauseVideo()
        hasOnPause = true
    }

    override fun onResume() {
        super.onResume()

        cancelCallingNotifier()
        if (hasOnPause) {
            avChatController.resumeVideo()
            hasOnPause = false
        }
    }

    override fun onStop() {
        super.onStop()

        activeCallingNotifier()
    }

    /**
     * Back is swallowed; leaving goes through the hangup or close buttons.
     */
    override fun onBackPressed() {
        return
    }

    ///////////////////////////////////////////////////////////////////////////
    // 视频通话
    ///////////////////////////////////////////////////////////////////////////

    fun handleWithConnectServerResult(authResult: Int) {
        // 200 only logs. 101, 401 and 417 each map to their own quit toast code, and every other
        // code uses the same toast as 401.
        LogUtil.i(TAG, "result code->$authResult")
        if (authResult == 200) {
            LogUtil.d(TAG, "onConnectServer success")
        } else if (authResult == 101) {
            avChatController.showQuitToast(19)
        } else if (authResult == 401) {
            avChatController.showQuitToast(10)
        } else if (authResult == 417) {
            avChatController.showQuitToast(14)
        } else {
            avChatController.showQuitToast(10)
        }
    }

    /**
     * Binds largeRender as the local render when the account is the current user, otherwise as
     * that account's remote render. In both cases remoteRender is set to largeRender.
     */
    fun initLargeSurfaceView(account : String) {
        largeAccount = account

        if (AVChatKit.getAccount() == account) {
            AVChatManager.getInstance().setupLocalVideoRender(largeRender, false, 2)
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(account, largeRender, false, 2)
        }

        addIntoLargeSizePreviewLayout(largeRender!!)
        remoteRender = largeRender
    }

    /**
     * Always binds smallRender as the local render, whatever account is passed; the account is
     * only recorded in smallAccount. The local binding is cleared to null first.
     */
    fun initSmallSurfaceView(account : String) {
        smallAccount = account

        setSmallPreviewGone(true)
        AVChatManager.getInstance().setupLocalVideoRender(null, false, 2)
        AVChatManager.getInstance().setupLocalVideoRender(smallRender, false, 2)
        addIntoSmallSizePreviewLayout(smallRender!!)
        localRender = smallRender
        localPreviewInSmallSize = true
    }

    /**
     * Creates new renderers on each call, which is why handleCallControl calls it only when one is
     * missing.
     */
    fun initVideo() {
        smallRender = AVChatSurfaceViewRenderer(this)
        largeRender = AVChatSurfaceViewRenderer(this)
    }

    ///////////////////////////////////////////////////////////////////////////
    // actions
    ///////////////////////////////////////////////////////////////////////////

    // 本地来电时自动挂断
    var autoHangUpForLocalPhoneObserver: Observer<Int> = Observer<Int> {
        // A local phone call ends this call with code 2 and closes the screen.
        manualHangUp(2)
        finish()
    }

    //用户状态变动
    var userStatusObserver: Observer<StatusCode> = Observer<StatusCode> { code ->
        if (code.wontAutoLogin()) {
            // When the client will not log in automatically, ringing stops, the user is logged
            // out, and the activity finishes.
            AVChatSoundPlayer.instance().stop()
            AVChatKit.getAvChatOptions().logout(this@CallActivity)
            finish()
        }
    }

    //通话超时
    var timeoutObserver: Observer<Int> = TimeoutEventObserver(1, this)

    private fun initGif() {
    }

    private fun initSvgListener() {
    }

    /**
     * Forwards control events unchanged to handleCallControl, which filters them by chat id.
     */
    var callControlObserver: Observer<AVChatControlEvent> = Observer<AVChatControlEvent> { notification -> handleCallControl(notification) }

    /**
     * Acks for another chat id are ignored. Busy and reject go through hangUpByOther with codes 6
     * and 5. Agree stops the ringing and marks the controller established, before
     * onCallEstablished arrives.
     */
    var callAckObserver: Observer<AVChatCalleeAckEvent> = Observer<AVChatCalleeAckEvent> { ackInfo ->
        if (avChatController.avChatData!!.chatId != ackInfo.chatId) {
            return@Observer
        }
        when (ackInfo.event) {
            AVChatEventType.CALLEE_ACK_BUSY -> {
                hangUpByOther(6)// 对方忙
            }

            AVChatEventType.CALLEE_ACK_REJECT -> {
                hangUpByOther(5)// 对方拒绝
            }

            AVChatEventType.CALLEE_ACK_AGREE -> {
                AVChatSoundPlayer.instance().stop()
                avChatController.isCallEstablish.set(true)
            }
            else -> {}
        }


    }

    /**
     * Hangups for other chats are ignored. An incoming call that ends before it was established
     * also raises the missed-call notification.
     */
    var callHangupObserver: Observer<AVChatCommonEvent> = Observer<AVChatCommonEvent> { avChatHangUpInfo ->
        this.avChatData = avChatController.avChatData

        if (this.avChatData != null) {
            if (this.avChatData!!.chatId == avChatHangUpInfo.chatId) {
                hangUpByOther(2)
                cancelCallingNotifier()
                if (mIsInComingCall && !isCallEstablished) {
                    activeMissCallNotifier()
                }
            }
        }

    }

    // 其他端已处理该通话
    var onlineAckObserver: Observer<AVChatOnlineAckEvent> = Observer<AVChatOnlineAckEvent> { ackInfo ->
        this.avChatData = avChatController.avChatData

        // When the call was handled on another client, the client type is mapped to a name for the
        // toast. An unmapped type shows no toast, but the activity still finishes.
        if (this.avChatData != null) {
            if (this.avChatData!!.chatId == ackInfo.chatId) {
                AVChatSoundPlayer.instance().stop()
                val client = when (ackInfo.clientType.toInt()) {
                    1 -> "Android"
                    2 -> "iOS"
                    4 -> "Windows"
                    16 -> "Web"
                    64 -> "Mac"
                    else -> null
                }
                if (client != null) {
                    val option = if (ackInfo.event == AVChatEventType.CALLEE_ONLINE_CLIENT_ACK_AGREE) "接听！" else "拒绝！"
                    Toast.makeText(this@CallActivity, "通话已在${client}端被$option", Toast.LENGTH_SHORT).show()
                }
                finish()
            }
        }
    }



    /**
     * Only the callbacks overridden here react; the empty recording and storage overrides ignore
     * those events.
     */
    private val avchatStateObserver = object : SimpleAVChatStateObserver() {
        // Sized from the first frame as width*height*3/2 bytes; for example, 640x480 gives 460800
        // bytes, which is the size of an I420 frame.
        private lateinit var mI420Byte: ByteArray
        private lateinit var mReadback: ByteArray

        // The custom listener runs before isCallEstablished is set, so it receives false. The
        // timeout observer is removed so an answered call cannot time out, and timeBase is set
        // only when it is still 0.
        override fun onCallEstablished() {
            AVChatKit.mCustomListener?.takeup(fromAccount, callType, mIsInComingCall, isCallEstablished)
            LogUtil.d(TAG, "onCallEstablished")
            AVChatTimeoutObserver.getInstance().observeTimeoutNotification(timeoutObserver, false, mIsInComingCall)

            // 对方接听通知回来，这个时候才开始计时
            if (avChatController.timeBase == 0L) {
                avChatController.timeBase = SystemClock.elapsedRealtime()
            }
            if (callType == AVChatType.AUDIO.value) {
                AVChatManager.getInstance().setSpeaker(true)//设置成扬声器
                showAudioUi()

            } else if (callType == AVChatType.VIDEO.value) {
                showVideoUi()
            }

            startTime()
            isCallEstablished = true
        }

        override fun onJoinedChannel(code: Int, audioFile: String, videoFile: String, i: Int) {
            LogUtil.d(TAG, "audioFile -> $audioFile videoFile -> $videoFile")
            handleWithConnectServerResult(code)
            mIsFirstFrame = true
        }

        // Only video calls act. The incoming side puts its own account in the large view and the
        // outgoing side puts the peer there.
        override fun onUserJoined(account: String) {
            LogUtil.d(TAG, "onUserJoin -> $account")

            if (callType == AVChatType.VIDEO.value) {//如果是视频通话,初始化视频通话相关View
                if (mIsInComingCall) {//打入
                    initLargeSurfaceView(AVChatKit.getAccount())
                } else {//打出
                    initLargeSurfaceView(account)
                }
            }
        }

        // Any participant leaving ends the call with code 2 and closes the screen.
        override fun onUserLeave(account: String, event: Int) {
            LogUtil.d(TAG, "onUserLeave -> $account")
            manualHangUp(2)
            finish()
        }

        override fun onAudioRecordingCompletion(filePath: String) {}

        override fun onAVRecordingCompletion(account: String, filePath: String) {}

        override fun onLowStorageSpaceWarning(availableSize: Long) {}

        // Always returns true and always writes outputFrames[0]. Beauty output is used only for
        // I420 input (format 1) outside the skip window. Every other frame, or a failed
        // conversion, is passed through rotated by frameRotation.
        override fun onVideoFrameFilter(input: VideoFrame, outputFrames: Array<VideoFrame>, filterParameter: VideoFilterParameter): Boolean {
            if (!mIsFuBeautyOpen) {
                return true
            }

            val buffer = input.buffer
            val width = buffer.width
            val height = buffer.height
            val rotation = input.rotation
            val format = buffer.format
            var buffer2 : VideoFrame.Buffer
            var rotatedBuffer : VideoFrame.Buffer
            var processed = false
            if (mIsFirstFrame) {
                // Built on the first frame after mIsFirstFrame turns true, using the controller's
                // camera facing and the frame rotation. The control panel's view changes run on
                // the UI thread.
                mFURenderer = FURenderer.Builder(this@CallActivity)
                    .createEGLContext(true)
                    .inputTextureType(0)
                    .setCameraFacing(avChatController.cameraFacing)
                    .setInputOrientation(filterParameter.frameRotation)
                    .build()

                beauty_control_view.setOnFaceUnityControlListener(mFURenderer!!)
                runOnUiThread {
                    beauty_control_view.g()
                    (beauty_control_view.findViewById<View>(com.daltalin.blbl.R.id.layout_save)).setVisibility(View.VISIBLE)
                }
                mFURenderer?.start()

                mI420Byte = ByteArray(width * height * 3 / 2)
                mReadback = ByteArray(width * height * 3 / 2)
                mIsFirstFrame = false
            }
            if (format == 1) { // I420
                buffer.toBytes(mI420Byte) // read to buffer
                // Renders into mReadback on every I420 frame, including skipped ones; only the
                // output choice depends on mSkippedFrames.
                mFURenderer?.renderFrame(mI420Byte, width, height, mReadback, width, height, 13)
                if (mSkippedFrames <= 0) {
                    try {
                        buffer2 = VideoFrame.asBuffer(mReadback, format, width, height)
                        rotatedBuffer = buffer2.rotate(filterParameter.frameRotation)
                        outputFrames[0] = VideoFrame(rotatedBuffer, 0, input.timestampMs)
                        // The intermediate buffer is released once the rotated copy is wrapped
                        // into the output frame.
                        buffer2.release()
                        processed = true
                    } catch (e: IllegalAccessException) {
                        Log.e(TAG, "onVideoFrameFilter: ", e)
                    }
                } else {
                    mSkippedFrames--
                }
            }
            if (!processed) {
                rotatedBuffer = buffer.rotate(filterParameter.frameRotation)
                outputFrames[0] = VideoFrame(rotatedBuffer, 0, input.timestampMs)
            }

            return true
        }
    }

    /**
     * The key constants match the literal extra names that parseIntent and initData read.
     */
    companion object {
        const val TAG = "AVChatActivity"


        const val KEY_DISPLAY_NAME = "KEY_DISPLAY_NAME"
        const val KEY_IN_CALLING = "KEY_IN_CALLING"
        const val KEY_CALL_TYPE = "KEY_CALL_TYPE"             //音视频通话类型
        const val KEY_ACCOUNT = "KEY_ACCOUNT"                 //对方的ID
        const val KEY_CALL_CONFIG = "KEY_CALL_CONFIG"         //音视频发起相关配置
        const val INTENT_ACTION_AVCHAT = "INTENT_ACTION_AVCHAT"

        const val FROM_UNKNOWN = -1
        const val KEY_SOURCE = "source"
        const val FROM_BROADCASTRECEIVER = 0
        const val FROM_INTERNAL = 1

        /**
         * Shared by all instances. initAvchat finishes at once while it is true, and onDestroy
         * sets it back to true.
         */
        var needFinish = true
    }

    /**
     * One chat list row. The adapter prints nickName and content joined by a colon and styles the
     * nickName part.
     */
    data class ChatMessage(
        val nickName: String,
        val content: String
    ) {
        override fun toString(): String = "Msg(nickName=$nickName, content=$content)"
    }
}
