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
import d.j.a.a.c1.m
import d.j.a.a.i1.c
import d.j.a.a.k1.o
import d.j.a.a.k1.q
import d.j.a.a.k1.t
import d.j.a.a.l1.c0_2
import d.j.a.a.l1.e
import d.j.a.a.s
import d.j.a.a.w0
import d.j.a.a.x
import d.j.a.a.z
import d.r.b.d.M
import g0.a.d_2
import kotlinx.android.synthetic.main.activity_full_play.*
import java.util.concurrent.TimeUnit

class FullPlayActivity:BaseActivity() {

    var params:String = ""
    var position:Long = 0
    var player: w0? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_play)
        BarUtils.setStatusBarColor(this,0)
        // The screen stays on for as long as this window is shown, not only while a video plays.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val playerView = pv
        playerView.videoSurfaceView?.setOnClickListener(FullPlayClickListener(this))
        layout_play?.setOnClickListener(FullPlayToggleListener(this))
        iv_back.setOnClickListener(FullPlayCloseListener(this))

        // With no params no player is built, so player stays null and play, pause and destroy only
        // change the overlay.
        params = intent.getStringExtra("params") ?: ""
        // The start offset comes from the "position" extra and defaults to 0.
        position = intent.getLongExtra("position",0)
        if (params.isNotEmpty()) {
            val renderersFactory = z(this)
            val trackSelector = c(this)
            val loadControl = x()
            val bandwidthMeter = o.j(this)
            e.H(true)
            player = w0(this, renderersFactory,
                    trackSelector, loadControl, bandwidthMeter, d.j.a.a.z0.a_2(d.j.a.a.l1.f.a), d.j.a.a.l1.f.a, Looper.myLooper()?:Looper.getMainLooper())
            // PlayProgressUpdater runs on a 50 ms period tied to the activity's DESTROY event.
            d_2.f(0, 50L, TimeUnit.MILLISECONDS)
                    .M(this, d.s.a.g.a_2.DESTROY)
                    .i(PlayProgressUpdater(this))
            player?.apply {
                val listener = FullPlayerEventListener(this@FullPlayActivity)
                S()
                c.h.addIfAbsent(s.a_2(listener))
            }
            playerView.player = player
            // The address goes through handlePicHttp before it is parsed.
            val uri = Uri.parse(params.handlePicHttp().toString())
            val dataSourceFactory = q(
                    this,
                    c0_2.F(this, "blbl"))
            val extractorsFactory = d.j.a.a.d1.f()
            val drmSessionManager = m.a
            val loadErrorHandlingPolicy = t()
            val mediaSource = d.j.a.a.g1.s(uri
                    , dataSourceFactory, extractorsFactory, drmSessionManager,
                    loadErrorHandlingPolicy, null, 1024 * 1024, null)
            player?.J(mediaSource,true,true)
            // loop the video
            player?.w(2)
            // The start position is applied only after the media source has been set on the
            // player.
            player?.let { it.g(it.o(), position) }
            play()
        }

    }

    override fun statusBarTextBlack(): Boolean = false

    override fun onDestroy() {
        player?.K()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        pausePlayer()
    }

    override fun onResume() {
        super.onResume()
        // Returning to the screen always resumes playback, even if it was paused before leaving.
        play()
    }
    /**
     * The overlay is hidden while playing and shown while paused, so its visibility mirrors the
     * play state.
     */
    fun play(){
        layout_play.visibility = View.GONE
        player?.p(true)
    }
    fun pausePlayer(){
        player?.p(false)
        layout_play.visibility = View.VISIBLE
    }

}
