/*
 * Previews a media item passed in the "params" extra, showing it as an image or as a looping,
 * auto-playing video depending on its MIME type. path and mData are set in onCreate, and the
 * companion functions read them later. compressAndLoad shows a loading dialog and uploads path,
 * and updateBackdrop sends the given value with the backdrop type derived from mData. Cancel and
 * confirm go through BackClickListener and BackgroundClickListener. The ExoPlayer instance exists
 * only for video items and follows the activity's pause, resume and destroy calls.
 */
package com.daltalin.blbl.ui.activity

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import com.blankj.utilcode.util.BarUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.http.LoadingDialog
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.other.loadUrl
import com.daltalin.blbl.other.setGone
import com.luck.picture.lib.entity.LocalMedia
import app.core.BaseActivity
import app.callorder.KeyCallback
import app.callorder.QiniuUploader
import app.core.BackClickListener
import app.ui.callback.BackgroundClickListener
import app.ui.callback.BackgroundUploadResponse
import app.ui.callback.PreviewBackgroundCallback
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
import kotlinx.android.synthetic.main.activity_preview.*
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

class PreviewBackgroundActivity : BaseActivity() {
    /**
     * Stays null for image items, so the lifecycle overrides reach it only through safe calls.
     */
    private var player: SimpleExoPlayer? = null
    private var path = ""
    private var mData: LocalMedia? = null

    /**
     * 0:图片
     * 1:短视频
     */
    private fun getBackdropType(): Int {
        // Returns -1 for any MIME type that is neither image nor video; mData must be non-null,
        // since both checks dereference it with !!.
        if (mData!!.mimeType.startsWith("image/")) {
            return 0
        }
        if (mData!!.mimeType.startsWith("video/")) {
            return 1
        }
        return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.addMarginTopEqualStatusBarHeight(fl_top)
        layout_cancel.setOnClickListener(BackClickListener(this))
        layout_confirm.setOnClickListener(BackgroundClickListener(this))
        // If the extra is missing, mData stays null, path keeps its initial value and neither view
        // is set up.
        mData = intent.getParcelableExtra("params")
        if (mData != null) {
            // Prefers the compressed file, then the Android Q copy, then the raw path; with no
            // compressed file and an androidQToPath of /a.mp4, path becomes /a.mp4.
            path = mData!!.compressPath ?: mData!!.androidQToPath ?: mData!!.path ?: ""
            // A type of -1 matches neither branch, so no image is loaded and no player is built.
            if (getBackdropType() == 0) {
                pv.setGone(false)
                iv_bg.setGone(true)
                iv_bg.loadUrl(path, R.mipmap.bg_default_live_background)
            } else if (getBackdropType() == 1) {
                pv.setGone(true)
                iv_bg.setGone(false)
                // The player is bound to this looper and must be used from its thread; onCreate
                // runs on the main thread, so myLooper() is normally non-null there.
                val looper = Looper.myLooper() ?: Looper.getMainLooper()
                player = SimpleExoPlayer.Builder(
                    this,
                    DefaultRenderersFactory(this))
                    .setTrackSelector(DefaultTrackSelector(this))
                    .setLoadControl(DefaultLoadControl())
                    .setBandwidthMeter(DefaultBandwidthMeter.getSingletonInstance(this))
                    .setAnalyticsCollector(AnalyticsCollector(Clock.DEFAULT))
                    .setClock(Clock.DEFAULT)
                    .setLooper(looper)
                .build().apply {
                    // Attaching the player to pv before preparing lets the view show video as soon
                    // as frames are ready.
                    pv.player = this
                    val dsf = DefaultDataSourceFactory(this@PreviewBackgroundActivity, Util.getUserAgent(this@PreviewBackgroundActivity, "blbl"))
                    val mediaSource = ProgressiveMediaSource.Factory(
                        dsf,
                        DefaultExtractorsFactory())
                        .setDrmSessionManager(DrmSessionManager.DUMMY)
                        .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy())
                        .createMediaSource(MediaItem.fromUri(Uri.parse(path)))
                    // Both flags true make preparation start from the beginning with any earlier
                    // player state cleared.
                    prepare(mediaSource, true, true)
                    // REPEAT_MODE_ALL with a single source loops that one clip indefinitely.
                    setRepeatMode(Player.REPEAT_MODE_ALL)
                    setPlayWhenReady(true)
                }
            }
        }
    }

    override fun statusBarTextBlack(): Boolean = false

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }

    override fun onPause() {
        // Playback stops while the activity is not in the foreground, and onResume restarts it.
        player?.setPlayWhenReady(false)
        super.onPause()
    }

    override fun onResume() {
        player?.setPlayWhenReady(true)
        super.onResume()
    }

    companion object {
        @JvmStatic
        fun compressAndLoad(activity: PreviewBackgroundActivity) {
            // The loading dialog is shown before the upload starts. The result comes back through
            // KeyCallback and PreviewBackgroundCallback.
            LoadingDialog.show(activity)
            QiniuUploader.uploadFile(activity.path, KeyCallback(PreviewBackgroundCallback(activity)))
        }

        @JvmStatic
        fun updateBackdrop(activity: PreviewBackgroundActivity, s: String) {
            val map = HashMap<String, Any>()
            map["backdrop"] = s
            // Computed again from mData at call time, so it is 0 for images and 1 for videos, the
            // same type that chose the preview.
            map["backdropType"] = activity.getBackdropType()
            // The request is bound to the activity's lifecycle, and its response goes to
            // BackgroundUploadResponse.
            NetClient.api.updateAnchorInfo(map)
                .compose(NetworkScheduler.compose()).bindToLifecycle(activity)
                .subscribe(BackgroundUploadResponse(activity))
        }
    }
}
