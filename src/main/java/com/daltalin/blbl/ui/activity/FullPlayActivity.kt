/*
 * Plays one video in full screen on a loop, taking the URL from the "params" extra and the start
 * offset from the "position" extra. The ExoPlayer instance is built only when the URL is
 * non-empty. Otherwise player stays null, and every player call here turns into a no-op through
 * the safe calls. While the activity lives, a 50 ms timer drives PlayProgressUpdater. play and
 * pausePlayer flip playWhenReady together with the play overlay, and onResume and onPause call
 * them. onDestroy releases the player before the base class runs.
 */
package com.daltalin.blbl.ui.activity

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.WindowManager
import app.core.BaseActivity
import app.ui.callback.FullPlayClickListener
import app.ui.callback.FullPlayCloseListener
import app.ui.callback.FullPlayToggleListener
import app.ui.callback.FullPlayerEventListener
import app.ui.callback.PlayProgressUpdater
import com.blankj.utilcode.util.BarUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.other.handlePicHttp
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.Util
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_full_play.*
import java.util.concurrent.TimeUnit
import com.trello.rxlifecycle3.kotlin.bindUntilEvent
import com.trello.rxlifecycle3.android.ActivityEvent

class FullPlayActivity:BaseActivity() {

    /**
     * Video URL from the intent; empty means nothing is played.
     */
    var params:String = ""
    /**
     * Start offset in milliseconds, passed to seekTo after prepare.
     */
    var position:Long = 0
    var player: SimpleExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_play)
        // Colour 0 makes the status bar fully transparent over the video.
        BarUtils.setStatusBarColor(this,0)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val playerView = pv
        // The surface view may be absent, so the click listener is attached only when it exists.
        playerView.videoSurfaceView?.setOnClickListener(FullPlayClickListener(this))
        layout_play?.setOnClickListener(FullPlayToggleListener(this))
        iv_back.setOnClickListener(FullPlayCloseListener(this))

        params = intent.getStringExtra("params") ?: ""
        position = intent.getLongExtra("position",0)
        if (params.isNotEmpty()) {
            val renderersFactory = DefaultRenderersFactory(this)
            val trackSelector = DefaultTrackSelector(this)
            val loadControl = DefaultLoadControl()
            val bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(this)
            player = SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector)
                    .setLoadControl(loadControl).setBandwidthMeter(bandwidthMeter).setAnalyticsCollector(AnalyticsCollector(Clock.DEFAULT)).setClock(Clock.DEFAULT).setLooper(Looper.myLooper()?:Looper.getMainLooper()).build()
            // The timer ticks right away and then every 50 ms, and it is disposed at DESTROY, the
            // same event on which the player is released.
            Observable.interval(0, 50L, TimeUnit.MILLISECONDS)
                    .bindUntilEvent(this, ActivityEvent.DESTROY)
                    .subscribe(PlayProgressUpdater(this))
            player?.apply {
                val listener = FullPlayerEventListener(this@FullPlayActivity)
                addListener(listener)
            }
            playerView.player = player
            // The URL is passed through handlePicHttp before it is parsed.
            val uri = Uri.parse(params.handlePicHttp().toString())
            val dataSourceFactory = DefaultDataSourceFactory(
                    this,
                    Util.getUserAgent(this, "blbl"))
            val extractorsFactory = DefaultExtractorsFactory()
            val drmSessionManager = DrmSessionManager.DUMMY
            val loadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                    .setDrmSessionManager(drmSessionManager)
                    .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).createMediaSource(MediaItem.fromUri(uri))
            // Preparing resets both position and state, so the seek below must come after it to
            // take effect.
            player?.prepare(mediaSource, true, true)
            // loop the video
            player?.setRepeatMode(Player.REPEAT_MODE_ALL)
            // Seeks within the current window to the saved offset, e.g. 12000 resumes 12 s in.
            player?.let { it.seekTo(it.currentWindowIndex, position) }
            // Playback also starts again in onResume, which follows onCreate, so the second call
            // only repeats the same state.
            play()
        }

    }

    override fun statusBarTextBlack(): Boolean = false

    override fun onDestroy() {
        // Released before super.onDestroy, after which player is not used.
        player?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        pausePlayer()
    }

    override fun onResume() {
        super.onResume()
        play()
    }
    fun play(){
        // The overlay is hidden even when no player exists.
        layout_play.visibility = View.GONE
        player?.setPlayWhenReady(true)
    }
    fun pausePlayer(){
        player?.setPlayWhenReady(false)
        layout_play.visibility = View.VISIBLE
    }

}
