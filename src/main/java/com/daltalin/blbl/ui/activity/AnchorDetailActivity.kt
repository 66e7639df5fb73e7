/*
 * Shows an anchor profile with a player, looked up by the id and name passed in the intent.
 * onCreate wires the controls, schedules a gift runnable and requests the detail, whose reply goes
 * to AnchorDetailResponse. Every touch first passes through a GestureDetector in
 * dispatchTouchEvent, and an upward drag of more than 200 px opens AnchorDetailDialog through
 * showDetailFragment, which pauses the player. EventBus follow events adjust the cached follower
 * count, and the lifecycle methods pause, resume and release the player.
 */
package com.daltalin.blbl.ui.activity

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.view.GestureDetector
import android.view.MotionEvent
import app.core.BaseActivity
import app.ui.callback.AnchorDetailCloseListener
import app.ui.callback.AnchorDetailResponse
import app.ui.callback.GiftShakeRunnable
import app.ui.callback.PausePlayerAction
import app.ui.misc.AnchorDetailDialog
import app.rx.lifecycle.ext.bindLifecycle
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.AnchorDetailModel
import com.daltalin.blbl.other.MessageEvent
import com.daltalin.blbl.other.setOnClickDelay
import com.daltalin.blbl.other.setOnLoginClickDelay
import com.daltalin.blbl.other.showBigNum
import com.google.android.exoplayer2.SimpleExoPlayer
import kotlinx.android.synthetic.main.activity_anchor_detail.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.AnchorDetailClickListener

/**
 * 主播详情页
 */
class AnchorDetailActivity: BaseActivity() {
    /**
     * Starts null and is assigned outside this class; while it is null, showDetailFragment shows
     * nothing and updateFollowViews does nothing.
     */
    @JvmField var detailModel: AnchorDetailModel? = null
    /**
     * Y of the last down event, saved by onDown; onScroll measures the drag from this point.
     */
    private var touchStartY = 0f
    private var gestureDetector: GestureDetector? = null

    var player: SimpleExoPlayer? = null
    private var detailFragment: AnchorDetailDialog? = null
    /**
     * Set by every show request. It is cleared only after a request finds the dialog not visible,
     * so a request made while detailModel is null stays true.
     */
    private var showPending = false
    private var anchorId:String = ""
    private var anchorName:String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_anchor_detail)
        BarUtils.setStatusBarColor(this, 0)
        BarUtils.addMarginTopEqualStatusBarHeight(layout_title)
        EventBus.getDefault().register(this)
        // Missing extras become empty strings, which are still sent to getAnchorDetail.
        anchorId = intent.getStringExtra("id") ?: ""
        anchorName = intent.getStringExtra("name") ?: ""
        layout_back.setOnClickListener(AnchorDetailCloseListener(this))
        // Each control gets an AnchorDetailClickListener with its own index. tv_follow and
        // layout_detail use setOnClickDelay, while the chat, call and gift controls use
        // setOnLoginClickDelay.
        tv_follow.setOnClickDelay(AnchorDetailClickListener(0, this))
        layout_detail.setOnClickDelay(AnchorDetailClickListener(1, this))
        layout_chat.setOnLoginClickDelay(AnchorDetailClickListener(2, this))
        layout_call_voice.setOnLoginClickDelay(AnchorDetailClickListener(3, this))
        layout_call_video.setOnLoginClickDelay(AnchorDetailClickListener(4, this))
        layout_send_gift.setOnLoginClickDelay(AnchorDetailClickListener(5, this))
        gestureDetector = GestureDetector(this, gestureListener)
        // GiftShakeRunnable runs once, 500 ms later, on this thread's looper.
        Handler().postDelayed(GiftShakeRunnable(this), 500)
        NetClient.api.getAnchorDetail(anchorId, anchorName).compose(NetworkScheduler.compose())
            .bindLifecycle(this).subscribe(AnchorDetailResponse(this))
    }

    /**
     * The fan count is formatted with showBigNum, and the button text is chosen from isFollow.
     */
    fun updateFollowViews() {
        detailModel?.let {
            tv_fans_num.text = it.beFollowNum.showBigNum()
            tv_follow.text = getString(if (it.isFollow) R.string.has_follow else R.string.follow)
        }
    }

    private val gestureListener = object:GestureDetector.OnGestureListener {

        override fun onShowPress(e: MotionEvent?) {

        }

        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            return false
        }

        // Returns false but still records the start Y; GestureDetector keeps handling the gesture
        // and passes later moves to onScroll.
        override fun onDown(e: MotionEvent?): Boolean {
            e?.let {
                touchStartY = it.y
            }
            return false
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            println("onScroll:-----touch---->${e1?.x}---${e1?.y}---${e2?.x}---${e2?.y}---distance--->X:${distanceX}--Y:${distanceY}")
            e2?.let {
                val distance = it.y - touchStartY
                println("distance--------->$distance")
                // Y grows downward, so a negative distance means an upward drag. For example, a
                // press at y=900 that is now at y=650 gives -250, which opens the dialog and
                // consumes the event.
                if (distance < -200) {
                    showDetailFragment(this@AnchorDetailActivity)
                    return true
                }
            }
            return false
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            println("onFling:-----touch---->${e1?.x}---${e1?.y}---${e2?.x}---${e2?.y}---distance--->X:${velocityX}--Y:${velocityY}")
            return false
        }

        override fun onLongPress(e: MotionEvent?) {

        }
    }

    @Subscribe
    fun onEvent(event : MessageEvent) {
        when(event.type) {
            "focus_user" -> {
                // Applies only when the event's data equals the shown anchor's id as a string. A
                // true status adds one follower and sets isFollow; a false status subtracts one
                // and clears it.
                if(event.data == detailModel?.id.toString()) {
                    when(event.status) {
                        true -> {
                            detailModel!!.beFollowNum += 1
                            detailModel!!.isFollow = event.status
                            updateFollowViews()
                        }
                        false -> {
                            detailModel!!.beFollowNum -= 1
                            detailModel!!.isFollow = event.status
                            updateFollowViews()
                        }
                    }
                }
            }
        }

    }
    override fun statusBarTextBlack() = false
    /**
     * When the detector reports a handled gesture, such as the upward drag in onScroll, the event
     * stops here and never reaches the child views.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        gestureDetector?.let {
            if(it.onTouchEvent(ev)) {
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback stops before release; the unregister pairs with the register in onCreate.
        player?.setPlayWhenReady(false)
        player?.release()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        player?.setPlayWhenReady(false)
        super.onPause()
    }

    /**
     * Playback resumes only when the detail dialog is not visible, so coming back with the dialog
     * open keeps the player paused.
     */
    override fun onResume() {
        if(detailFragment?.isVisible != true) {
            player?.setPlayWhenReady(true)
        }
        super.onResume()
    }

    companion object {
        @JvmStatic
        fun showDetailFragment(akt: AnchorDetailActivity) {
            // The flag is set before the lock is taken, so a call made before detailModel arrives
            // leaves it true.
            akt.showPending = true
            synchronized(akt) {
                if(akt.showPending && akt.detailModel != null) {
                    // The dialog is built only once, with detailModel serialized under "params";
                    // later calls reuse that instance even if detailModel has since changed.
                    if(akt.detailFragment == null) {
                        val args = Bundle()
                        akt.detailFragment = AnchorDetailDialog()
                        args.putSerializable("params", akt.detailModel)
                        akt.detailFragment!!.arguments = args
                    }
                    if(!akt.detailFragment!!.isVisible) {
                        // onScroll keeps calling this method while the drag stays past -200, so
                        // the isAdded and isRemoving checks keep the same instance from being
                        // shown again.
                        if(!akt.detailFragment!!.isAdded && !akt.detailFragment!!.isVisible && !akt.detailFragment!!.isRemoving) {
                            akt.detailFragment!!.show(akt.supportFragmentManager, null)
                            // dismissAction is assigned right after show, and playback is paused
                            // while the dialog is up.
                            akt.detailFragment!!.dismissAction = PausePlayerAction(akt)
                            akt.player?.setPlayWhenReady(false)
                        }
                        akt.showPending = false
                    }
                }
            }
        }


        /**
         * Moves iv_arrow_pullup up 4 dp and back down over 1000 ms. A repeatCount of 2 means three
         * runs in total, about 3 s.
         */
        fun playArrowAnimation(akt: AnchorDetailActivity) {
            val animator = ObjectAnimator.ofFloat(
                akt.iv_arrow_pullup,
                "translationY",
                0.0f,
                -SizeUtils.dp2px(4f).toFloat(),
                0.0f
            )
            animator.duration = 1000
            animator.repeatCount = 2
            animator.start()
        }
    }
}
