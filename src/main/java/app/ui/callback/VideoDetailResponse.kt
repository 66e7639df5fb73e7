/*
 * Turns a fetched video detail into a playing video on VideoDetailActivity. On a successful reply
 * with data, it stores the detail on the activity and builds an ExoPlayer. It then starts a 50 ms
 * progress ticker and attaches a player listener and the PlayerView. It loads the resource URL as
 * a looping progressive stream and fills the like and share views. Each such reply creates a new
 * player and a new ticker subscription. An unsuccessful reply only shows its message.
 */
package app.ui.callback

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.widget.TextView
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
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.Util
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.VideoDetailModel
import com.daltalin.blbl.other.handlePicHttp
import com.daltalin.blbl.other.showBigNum
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.VideoDetailActivity
import java.util.concurrent.TimeUnit
import com.trello.rxlifecycle3.kotlin.bindUntilEvent
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable

class VideoDetailResponse(val activity: VideoDetailActivity, act: Activity) :
    NetResponse<RestResult<VideoDetailModel>>(act) {

    override fun success(data: RestResult<VideoDetailModel>) {
        if (data.isSuccess && data.data != null) {
            // Stored first, because the share text below reads it back from the activity.
            activity.videoDetail = data.data!! as VideoDetailModel
            val resourceUrl = activity.videoDetail!!.resourceUrl
            // build the player for this activity
            val renderersFactory = DefaultRenderersFactory(activity)
            val trackSelector = DefaultTrackSelector(activity)
            val loadControl = DefaultLoadControl()
            val bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(activity)
            // Uses the calling thread's looper when it has one and falls back to the main looper;
            // ExoPlayer must then be accessed from that thread.
            val looper = Looper.myLooper() ?: Looper.getMainLooper()
            val collector = AnalyticsCollector(Clock.DEFAULT)
            activity.player = SimpleExoPlayer.Builder(activity, renderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .setBandwidthMeter(bandwidthMeter)
                .setAnalyticsCollector(collector)
                .setClock(Clock.DEFAULT).setLooper(looper)
                .build()
            // tick every 50 ms until the activity is destroyed
            val o = Observable.interval(0, 50, TimeUnit.MILLISECONDS)
            // interval starts with no delay, so tick 0 reaches VideoProgressConsumer at once and
            // tick n comes near n×50 ms, e.g. tick 20 near one second.
            o.bindUntilEvent(activity, ActivityEvent.DESTROY).subscribe(VideoProgressConsumer(activity))
            // register the player listener
            val player = activity.player
            // activity.player is a mutable property, so it is read into a local for the null
            // check.
            if (player != null) {
                val listener = VideoDetailPlayerListener(activity)
                player.addListener(listener)
            }
            activity.findViewById<PlayerView>(R.id.pv).player = activity.player
            // The resource URL passes through handlePicHttp first, and its result is turned into a
            // String for Uri.parse.
            val url = resourceUrl.handlePicHttp().toString()
            val uri = Uri.parse(url)
            // A progressive source over a default data source with a "blbl" user agent;
            // DrmSessionManager.DUMMY supports no DRM, and DefaultExtractorsFactory detects the
            // container format.
            val mediaSource = ProgressiveMediaSource.Factory(
                DefaultDataSourceFactory(
                    activity,
                    Util.getUserAgent(
                        activity,
                        "blbl"
                    )
                ),
                DefaultExtractorsFactory()
            ).setDrmSessionManager(DrmSessionManager.DUMMY)
                .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy())
                .createMediaSource(MediaItem.fromUri(uri))
            // The two true arguments are resetPosition and resetState, so playback starts from
            // position 0 with cleared state.
            activity.player?.prepare(mediaSource, true, true)
            // REPEAT_MODE_ALL loops the single video back to its start when it ends.
            activity.player?.setRepeatMode(Player.REPEAT_MODE_ALL)
            activity.play()
            activity.updateLikeView()
            val videoDetail = activity.videoDetail
            if (videoDetail != null) {
                // A count of zero or less shows the plain share label, e.g. shareNum 0 gives the
                // share string and 12 gives 12.showBigNum().
                val shareText = if (videoDetail.shareNum <= 0) {
                    activity.getString(R.string.share)
                } else {
                    videoDetail.shareNum.showBigNum()
                }
                activity.findViewById<TextView>(R.id.tv_share).text = shareText
            }
        } else {
            toast(data.message)
        }
    }

    /**
     * Failures build no player here.
     */
    override fun failure(code: Int, errorModel: ErrorModel) {
    }
}
