/*
 * Shows one video with a like counter and play and pause controls. onCreate sets up the window and
 * click listeners, then requests the detail for the intent's "id" and hands this activity to
 * VideoDetailResponse. The player field is nullable and every use goes through a null check, so
 * playback calls made before a player exists only change the play overlay. onResume and onPause
 * drive play and pausePlayback, and onDestroy releases the player.
 */
package com.daltalin.blbl.ui.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.BaseActivity
import app.ui.callback.VideoDetailBackListener
import app.ui.callback.VideoDetailClick
import app.ui.callback.VideoDetailClickListener
import app.ui.callback.VideoDetailPraiseAction
import app.ui.callback.VideoDetailResponse
import com.blankj.utilcode.util.BarUtils
import com.google.android.exoplayer2.ui.PlayerView
import com.daltalin.blbl.R
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.VideoDetailModel
import com.daltalin.blbl.other.setOnLoginClickDelay
import com.daltalin.blbl.other.showBigNum
import com.google.android.exoplayer2.SimpleExoPlayer
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

class VideoDetailActivity: BaseActivity(){
    var videoId = ""
    var videoDetail : VideoDetailModel? = null
    /**
     * Null until something assigns it. Only release and setPlayWhenReady are called on it here.
     */
    var player : SimpleExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_detail)

        BarUtils.setStatusBarColor(this, 0)

        // Keeps the display awake for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // videoSurfaceView can be null, so the click listener is attached only when a surface
        // exists.
        findViewById<PlayerView>(R.id.pv).videoSurfaceView?.setOnClickListener(VideoDetailClick(this))
        findViewById<ImageView>(R.id.layout_play)?.setOnClickListener(VideoDetailClickListener(this))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(VideoDetailBackListener(this))
        findViewById<TextView>(R.id.tv_like_num).setOnLoginClickDelay(VideoDetailPraiseAction(this))

        videoId = intent.getStringExtra("id") ?: ""
        NetClient.api.getVideoDetail(videoId)
                .compose(NetworkScheduler.compose())
                .bindToLifecycle(this)
                .subscribe(VideoDetailResponse(this, this))

    }

    /**
     * Does nothing without videoDetail. isPraise true picks the selected praise icon, and anything
     * else picks the base icon. Because likeGravity is TOP, the icon is drawn above the count.
     */
    fun updateLikeView() {
        videoDetail?: return
        findViewById<TextView>(R.id.tv_like_num).apply {
            var likeDrawable = R.mipmap.ic_video_praise_select
            var likeGravity: Int? = Gravity.TOP
            when (videoDetail!!.isPraise) {
                true -> {
                    likeDrawable = R.mipmap.ic_video_praise_select
                }
                else -> {
                    likeDrawable = R.mipmap.ic_base_praise
                }
            }
            if (likeDrawable == 0) {
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else {
                val drawable: Drawable? = ContextCompat.getDrawable(context, likeDrawable)
                // Bounds come from the drawable's minimum size, while the compound-drawable call
                // below applies intrinsic bounds.
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                when (likeGravity) {
                    Gravity.START -> {
                        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    }
                    Gravity.TOP -> {
                        setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
                    }
                    Gravity.END -> {
                        setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                    }
                    Gravity.BOTTOM -> {
                        setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable)
                    }
                }
            }
        }
        // A likeNum of 0 or less shows the praise label instead of a number. Positive counts are
        // formatted by showBigNum.
        findViewById<TextView>(R.id.tv_like_num).text =
                if (videoDetail!!.likeNum > 0) videoDetail!!.likeNum.showBigNum() else getString(R.string.base_praise)
    }

    override fun onDestroy() {
        // The player is released before the superclass teardown runs.
        player?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one. At that point it hides the play overlay
        // even if no player has been set yet.
        play()
    }


    fun play() {
        findViewById<ImageView>(R.id.layout_play).visibility = View.GONE
        player?.setPlayWhenReady(true)
    }

    fun pausePlayback() {
        // Pausing stops playback and brings back the play overlay.
        player?.setPlayWhenReady(false)
        findViewById<ImageView>(R.id.layout_play).visibility = View.VISIBLE
    }

    override fun statusBarTextBlack() = false
}
