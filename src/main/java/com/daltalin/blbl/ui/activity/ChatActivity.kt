/*
 * One-to-one chat screen for the peer account passed in the intent. It embeds the messaging kit's
 * MessageFragment and hands widget events to listener classes that call back into its public
 * methods. It also records voice through IAudioRecordCallback and loads the peer's profile over
 * HTTP. Every outgoing text, emoji, image or voice message first passes the server check in
 * checkChatCount and is sent only when that check succeeds. EventBus and the kit-wide session and
 * picture listeners are registered in onCreate and released in onDestroy.
 */
package com.daltalin.blbl.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.fragment.app.FragmentTransaction
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.AnchorDetailModel
import com.daltalin.blbl.model.BlEmojiModel
import com.daltalin.blbl.model.UserDetailModel
import com.daltalin.blbl.other.Constants
import com.daltalin.blbl.other.MessageEvent
import com.daltalin.blbl.other.visible
import com.daltalin.blbl.other.setOnLoginClickDelay
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.simple.SimpleViewPropertyAnimatorListener
import com.daltalin.blbl.utils.DialogUtil
import com.daltalin.blbl.utils.SensitiveWordUtil
import com.luck.picture.lib.PictureSelector
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.session.fragment.MessageFragment
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper
import com.netease.nim.uikit.impl.customization.DefaultP2PSessionCustomization
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.UserService
import app.core.BaseActivity
import app.callorder.UserInfoSyncCallback
import app.ui.callback.VoiceToggleListener
import app.ui.callback.ChatSendClickListener
import app.ui.callback.NoOpAction
import app.ui.callback.ChatUserDetailResponse
import app.ui.callback.SendEmojiAction
import app.ui.callback.SendImageAction
import app.ui.callback.SendTextMessageAction
import app.ui.callback.ChatImageClickListener
import app.ui.callback.ChatInputWatcher
import app.ui.callback.ChatFocusListener
import app.ui.callback.ChatClickListener
import app.ui.callback.ChatSessionEventListener
import app.ui.callback.ChatMenuSelectListener
import app.ui.callback.ChatVoiceTouchListener
import app.ui.callback.ChatEmojiClickListener
import app.ui.callback.ChatBackListener
import app.ui.callback.ChatClearListener
import app.ui.callback.FollowClickHandler
import app.ui.callback.ChatClickListener2
import kotlinx.android.synthetic.main.activity_chat.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.ChatMenuItemListener
import java.io.File
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

class ChatActivity : BaseActivity(), IAudioRecordCallback {

    /**
     * Assigned in onCreate before any send path can run; sending a message before onCreate ends
     * would throw.
     */
    lateinit var mMessageFragment: MessageFragment
    var anchorDetail: AnchorDetailModel? = null
    var userDetail: UserDetailModel? = null
    /**
     * Read only by onRecordStart here: when false, recording still counts as started but the
     * overlay and timer are not shown.
     */
    var isVoiceModeEnabled = false
    var audioRecorder: AudioRecorder? = null
    /**
     * Set when a recording starts, so onRecordFail shows its toast only for a recording that
     * actually began.
     */
    var isRecording = false
    var isLoading = false


    var account = ""

    var mode = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        EventBus.getDefault().register(this)
        // A missing extra becomes the empty string, so the requests below still run.
        account = intent.getStringExtra("account") ?: ""
        // Asks the messaging SDK to fetch the peer's user info; the result goes to a callback
        // wrapping a no-op action.
        NIMClient.getService(UserService::class.java).fetchUserInfo(
            mutableListOf(account)
        ).setCallback(UserInfoSyncCallback(NoOpAction))

        // The emoji grid is built from the shared constant list; a tapped item reaches the click
        // listener, which has a reference back to this activity.
        rv_bl_emoji.adapter = object :
            BaseQuickAdapter<BlEmojiModel, BaseViewHolder>(R.layout.item_chat_bl_emoji, Constants.BL_EMOJI_LIST) {
            override fun convert(helper: BaseViewHolder, item: BlEmojiModel?) {
                helper.setText(R.id.emoji_name, item!!.name)
                helper.setImageResource(R.id.emoji, item.resId)
            }
        }.apply {
            onItemClickListener = ChatEmojiClickListener(this@ChatActivity)
        }
        iv_back.setOnClickListener(ChatBackListener(this))
        iv_close.setOnClickListener(ChatClearListener(this))
        tv_focus.setOnLoginClickDelay(FollowClickHandler(this))

        // One menu listener class serves several buttons; each passes a different integer so the
        // listener can tell them apart.
        iv_title_right.setOnLoginClickDelay(ChatMenuItemListener(3, this))
        btn_send.setOnClickListener(ChatClickListener2(this))
        iv_voice.setOnClickListener(VoiceToggleListener(this))
        tv_press_speak.setOnTouchListener(ChatVoiceTouchListener(this))
        iv_bl_emoji.setOnClickListener(ChatSendClickListener(this))

        layout_send_gift.setOnLoginClickDelay(ChatMenuItemListener(4, this))
        layout_album.setOnLoginClickDelay(ChatMenuItemListener(5, this))
        layout_camera.setOnLoginClickDelay(ChatMenuItemListener(0, this))
        layout_call_voice.setOnLoginClickDelay(ChatMenuItemListener(1, this))
        layout_call_video.setOnLoginClickDelay(ChatMenuItemListener(2, this))

        // The launching intent must carry extras, or this line throws. The same bundle gains the
        // P2P session type and a default customization before it becomes the fragment's arguments.
        val bundle = intent.extras!!
        bundle.putSerializable("type", SessionTypeEnum.P2P)
        bundle.putSerializable("customization", DefaultP2PSessionCustomization())
        mMessageFragment = MessageFragment()
        mMessageFragment.arguments = bundle
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.container, mMessageFragment)
        transaction.commit()
        // These listeners are global to the messaging kit, not to this screen, which is why
        // onDestroy checks ownership before clearing them.
        NimUIKit.setSessionListener(ChatSessionEventListener(this))
        NimUIKit.setOnPicClickListener(ChatImageClickListener(this))
        et_input.addTextChangedListener(ChatInputWatcher(this))
        et_input.setOnFocusChangeListener(ChatFocusListener(this))
        et_input.setOnClickListener(ChatClickListener(this))

        // For this reserved account, the more menu and the input area are hidden and the title
        // shows the app name, so the screen can only read messages.
        if (account == "official_account") {
            iv_title_right.visible = false
            layout_input.visible = false
            tv_username.text = getString(R.string.app_name)
        }
        // The profile request is tied to the activity lifecycle so its subscription is disposed
        // with the screen.
        NetClient.api.getUserDetail(account)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(ChatUserDetailResponse(this, this))
    }

    /**
     * Server gate for each send. The block gets true only when the request succeeds and the body
     * reports success. A non-success body gives false plus a toast with its message, and a
     * transport failure gives false with no toast.
     */
    fun checkChatCount(block: (Boolean) -> Unit) {
        NetClient.api.checkChatCount(account)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(ChatCountResponse(block))
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Another chat screen opened since then holds the listeners; only this screen's are cleared.
        if ((NimUIKit.getOnPicClickListener() as? ChatImageClickListener)?.activity === this) {
            NimUIKit.setSessionListener(null)
            NimUIKit.setOnPicClickListener(null)
        }
        super.onDestroy()
    }

    @Subscribe
    fun onEvent(event: MessageEvent) {
        when (event.type) {
            "focus_user" -> {
                // Hides the follow tip only for a successful follow of the shown anchor. If
                // anchorDetail is null, the id is compared against the text "null".
                if (event.data == anchorDetail?.id.toString() && event.status) {
                    hideFocusTip()
                }
            }
        }
    }

    override fun onRecordReady() {

    }

    override fun onRecordCancel() {

    }

    override fun onRecordFail() {
        // Without this guard, a failure that arrives before onRecordStart would also show the
        // toast.
        if (isRecording) {
            toast(R.string.record_fail)
        }
    }

    /**
     * Hides the overlay and resets the timer first, then asks whether to end the recording at the
     * limit.
     */
    override fun onRecordReachedMaxTime(maxTime: Int) {
        showRecordTip()
        EasyAlertDialogHelper.createOkCancelDiolag(this, "", getString(R.string.recording_time_is_up), false,
            object : EasyAlertDialogHelper.OnDialogActionListener {
                override fun doCancelAction() {

                }

                override fun doOkAction() {
                    // Does nothing while audioRecorder is null, since the call is null-safe.
                    audioRecorder?.handleEndRecord(true, maxTime)
                }
            }).show()
    }

    override fun onRecordStart(audioFile: File?, recordType: RecordType?) {
        isRecording = true
        // The flag is set before this return, so failures are still reported when voice mode is
        // off.
        if (!isVoiceModeEnabled) return
        tv_press_speak.setText(R.string.loosen_send)
        tv_press_speak.setBackgroundResource(R.drawable.shape_press_speak_to_talk2)
        setTimerTip(false)
        fl_audio_record_tip.visible = true
        // Resets the chronometer base to now so it counts from zero for each recording.
        chronometer_timer.base = SystemClock.elapsedRealtime()
        chronometer_timer.start()
    }

    override fun onRecordSuccess(audioFile: File?, audioLength: Long, recordType: RecordType?) {
        val simpleImcrmessage: IMMessage =
            MessageBuilder.createAudioMessage(account, SessionTypeEnum.P2P, audioFile, audioLength)
        // The audio message is built before the gate but sent only when checkChatCount passes
        // true; otherwise it is dropped.
        this.checkChatCount {
            if (it) {
                mMessageFragment.sendMessage(simpleImcrmessage)
            }
        }
    }

    fun hideEmojiPanel() {
        layout_pannel.visible = true
        rv_bl_emoji.visible = false
        mMessageFragment.onInputPanelExpand()
    }

    fun hideFocusTip() {
        // Slides the follow tip up 100 px and fades it out over 500 ms, speeding up as it goes.
        var animator: ViewPropertyAnimatorCompat = ViewCompat.animate(layout_focus)
        animator.translationY(-100f)
        animator.alpha(0f)
        animator.interpolator = AccelerateInterpolator()
        animator.duration = 500
        animator.setListener(object : SimpleViewPropertyAnimatorListener() {
            override fun onAnimationEnd(view: View) {
                layout_focus.visible = true
            }
        })
        animator.start()
    }

    fun showRecordTip() {
        fl_audio_record_tip.visible = false
        chronometer_timer.stop()
        chronometer_timer.base = SystemClock.elapsedRealtime()

    }

    /**
     * With true, shows the release-to-cancel text on the cancel background. With false, it shows
     * the move-up hint and clears the background with resource 0.
     */
    fun setTimerTip(shouldCancel: Boolean) {
        if (shouldCancel) {
            tv_timer_tip.setText(R.string.release_to_cancel)
            ll_timer_tip_container.setBackgroundResource(R.drawable.voice_record_cancel_bg)
        } else {
            tv_timer_tip.setText(R.string.move_up_to_cancel)
            ll_timer_tip_container.setBackgroundResource(0)
        }
    }

    fun isTouchOutside(view: View, event: MotionEvent): Boolean {
        var location = IntArray(2)
        view.getLocationOnScreen(location)
        // Only the left, right and top edges count, with 40 px of slack above the top. Example: a
        // view at (100, 800) that is 200 wide. rawX 50 is outside, and rawY 750 is outside since
        // 750 < 760. rawX 150 with rawY 780 is inside, and any point below the view is inside.
        if (event.rawX < location[0] || event.rawX > location[0] + view.width || event.rawY < location[1] - 40) {
            return true
        }
        return false
    }

    fun sendBlEmoji(blEmojiModel: BlEmojiModel) {
        checkChatCount(SendEmojiAction(this, blEmojiModel))
    }

    fun sendTextMessage() {
        // Sensitive words are masked with '*' before the gate, so the text sent is the masked
        // version.
        val message = SensitiveWordUtil.replaceSensitiveWord(et_input.text.toString(), '*')
        checkChatCount(SendTextMessageAction(this, message))
    }


    fun showMoreMenu() {
        // Order matters because the select listener receives this same list. With both details
        // loaded and the user not blocked, it is [report, add to blacklist]. With both null, the
        // dialog opens with no items.
        val items = arrayListOf<String>()
        if (userDetail != null) {
            if (userDetail!!.isBlock()) {
                items.add(getString(R.string.who_is_black_he_or_she))
            } else {
                items.add(getString(R.string.add_to_blacklist))
            }
        }
        if (anchorDetail != null) {
            items.add(0, getString(R.string.report))
        }
        DialogUtil.showBottomChooseItemDialog(this, items, ChatMenuSelectListener(this, items))
    }

    fun toggleEmojiPanel() {
        // Swaps between the emoji grid and the regular panel. Closing the grid also tells the
        // message fragment that the input panel expanded.
        if (rv_bl_emoji.visibility == View.VISIBLE) {
            hideEmojiPanel()
        } else {
            layout_pannel.visible = false
            rv_bl_emoji.visible = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This request code is the one whose result is read as a picture-selector result; other
        // codes are ignored here.
        if (requestCode == 17) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Only the first selected item is sent. The path prefers the compressed file, then
                // the Android Q copy, then the raw path, and falls back to the empty string.
                val media = PictureSelector.obtainMultipleResult(data)[0]
                if (media != null) {
                    val path = media.compressPath ?: media.androidQToPath ?: media.path ?: ""
                    this.checkChatCount(SendImageAction(this, path))
                }
            }
        }

    }

    /**
     * Turns the chat-count response into the boolean that checkChatCount's block expects.
     */
    class ChatCountResponse(val it: (result: Boolean) -> Unit) : NetResponse<RestResult<*>>() {
        override fun failure(code: Int, errorModel: ErrorModel) {
            it(false)
        }

        override fun success(data: RestResult<*>) {
            if (data.isSuccess) {
                it(true)
            } else {
                it(false)
                toast(data.message)
            }
        }

    }



}
