package app.ui.callback

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.google.android.exoplayer2.ui.PlayerView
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

class VideoDetailResponse(val activity: VideoDetailActivity, act: Activity) :
    NetResponse(act) {

    /**
     * Stores the detail, builds the player, starts a 50 ms progress ticker, attaches the media
     * source and fills the share count.
     */
    override fun success(data: Any) {
        data as RestResult
        if (data.isSuccess() && data.data != null) {
            activity.videoDetail = data.data!! as VideoDetailModel
            val resourceUrl = activity.videoDetail!!.resourceUrl
            // build the player for this activity
            val renderersFactory = d.j.a.a.z(activity)
            val trackSelector = d.j.a.a.i1.c(activity)
            val loadControl = d.j.a.a.x()
            val bandwidthMeter = d.j.a.a.k1.o.j(activity)
            // myLooper is null on a thread without a looper, so the main looper is used instead.
            val looper = Looper.myLooper() ?: Looper.getMainLooper()
            val collector = d.j.a.a.z0.a_2(d.j.a.a.l1.f.a)
            d.j.a.a.l1.e.H(true)
            activity.player = d.j.a.a.w0(
                activity,
                renderersFactory,
                trackSelector,
                loadControl,
                bandwidthMeter,
                collector,
                d.j.a.a.l1.f.a, looper
            )
            // tick every 50 ms until the activity is destroyed
            val o = g0.a.d_2.f(0, 50, TimeUnit.MILLISECONDS)
            d.r.b.d.f.M(o, activity, d.s.a.g.a_2.DESTROY).i(VideoProgressConsumer(activity))
            // register the player listener
            val player = activity.player
            // player is read once into a local so the null check holds for this whole block.
            if (player != null) {
                val listener = VideoDetailPlayerListener(activity)
                player.S()
                player.c.h.addIfAbsent(d.j.a.a.s.a_2(listener))
            }
            activity.findViewById<PlayerView>(R.id.pv).player = activity.player
            // resourceUrl passes through handlePicHttp before parsing, so the player gets the
            // adjusted address.
            val url = resourceUrl.handlePicHttp().toString()
            val uri = Uri.parse(url)
            val mediaSource = d.j.a.a.g1.s(
                uri,
                d.j.a.a.k1.q(
                    activity,
                    d.j.a.a.l1.c0_2.F(
                        activity,
                        "blbl"
                    )
                ),
                d.j.a.a.d1.f(), d.j.a.a.c1.m.a,
                d.j.a.a.k1.t(), null, 1048576, null
            )
            activity.player?.J(mediaSource, true, true)
            activity.player?.w(2)
            activity.play()
            // Runs after videoDetail was assigned above, so the like view reads the new model.
            activity.updateLikeView()
            val videoDetail = activity.videoDetail
            if (videoDetail != null) {
                // A share count of zero or below shows a fixed string resource instead; positive
                // counts are formatted by showBigNum.
                val shareText = if (videoDetail.shareNum <= 0) {
                    activity.getString(2131821313)
                } else {
                    videoDetail.shareNum.showBigNum()
                }
                activity.findViewById<TextView>(R.id.tv_share).text = shareText
            }
        } else {
            // A null payload toasts too, and failure() does nothing, so no player is built on
            // either path.
            toast(data.message)
        }
    }

    override fun failure(code: Int, errorModel: ErrorModel) {
    }
}
