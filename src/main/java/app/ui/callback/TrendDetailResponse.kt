/*
 * Fills the trend detail screen from the loaded TrendModel. On a successful result with data, it
 * stores the model on the activity and binds content, avatar, name, time, like and comment counts.
 * It then branches on resourceType: 2 sets up an ExoPlayer for the first video URL, 1 shows a
 * three-column picture grid, and 0 hides both media areas. The pull-to-refresh is finished only on
 * that path; other results just toast the server message.
 */
package app.ui.callback

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SizeUtils
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.daltalin.blbl.R
import com.daltalin.blbl.adapter.NinePicAdapter
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.TrendModel
import com.daltalin.blbl.other.OtherUtil
import com.daltalin.blbl.other.handlePicHttp
import com.daltalin.blbl.other.loadAvatar
import com.daltalin.blbl.other.loadUrl
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.other.setOnClickDelay
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.TrendDetailActivity
import com.daltalin.blbl.utils.DateUtil
import app.callorder.MentionTopicHelper
import app.callorder.TextDrawableHelper
import kotlinx.android.synthetic.main.activity_trend_detail.*

/** 动态详情加载完成回调 */
class TrendDetailResponse(val activity: TrendDetailActivity, context: Activity) :
    NetResponse<RestResult<TrendModel>>(context) {
    override fun success(data: RestResult<TrendModel>) {
        val rest = data
        if (rest.isSuccess && rest.data != null) {
            activity.trendModel = rest.data as TrendModel
            // The model is stored on the activity before binding, so the handlers created below,
            // which receive the activity, can reach it.
            var trendModel = activity.trendModel!!
            // Raising maxLines to 99 shows the content effectively unclamped on the detail screen.
            activity.tv_content.maxLines = 99
            MentionTopicHelper.setRichText(activity.tv_content, "${trendModel.content}")
            activity.iv_avatar.loadAvatar(trendModel.avatar)
            activity.tv_name.text = trendModel.nickName
            activity.tv_time.text =
                DateUtil.getSimpleTime(DateUtil.format(trendModel.createTime, "yyyy-MM-dd HH:mm:ss"))
            TextDrawableHelper.setCountWithState(activity.tv_praise_count, trendModel.praise, trendModel.likeNum)
            activity.tv_praise_count.setOnClickDelay(TrendLikeAction(activity, trendModel))
            // A zero comment count shows the hint_subject text instead of 0 here, while
            // tv_comment_num below always shows the number, for example 0.
            activity.tv_comment_count.text = if (trendModel.commentNum > 0) "${trendModel.commentNum}" else
                activity.getString(R.string.hint_subject)
            activity.tv_comment_num.text = "${trendModel.commentNum}"

            //判断是否是视频
            if (trendModel.resourceType == 2) { // 视频
                activity.fl_video.visibility = View.VISIBLE
                activity.layout_quanping.visibility = View.VISIBLE
                activity.rv_pic.visibility = View.GONE
                activity.iv_cover.loadUrl(trendModel.coverImg)
                val videoResourceUrl =
                    JSON.parseArray(trendModel.resourceUrl!!, String::class.java).get(0)
                activity.playerView = activity.pv
                activity.playerView?.setGone(true)
                val params =
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(194f))
                // The player view is fixed at full width and 194dp tall.
                activity.playerView!!.layoutParams = params
                // The player is created here and kept on the activity; the view's built-in
                // controller is turned off, so playback is driven by iv_play and the listener.
                activity.player = SimpleExoPlayer.Builder(activity).build()
                activity.playerView!!.player = activity.player
                activity.playerView!!.useController = false
                // Progressive media source over a default data source with a "blbl" user agent;
                // the URL first passes through handlePicHttp, whose result is cast to String.
                val mediaSource = ProgressiveMediaSource.Factory(
                    DefaultDataSourceFactory(
                        activity,
                        Util.getUserAgent(activity, "blbl")
                    )
                ).createMediaSource(Uri.parse(videoResourceUrl.handlePicHttp() as String))
                // Both reset flags are true, so playback starts from the beginning; because
                // playWhenReady is set last, it begins once the player is ready, with pb shown and
                // iv_play hidden meanwhile.
                activity.player?.prepare(mediaSource, true, true)
                // REPEAT_MODE_OFF plays the video once with no loop.
                activity.player?.repeatMode = Player.REPEAT_MODE_OFF
                activity.player?.addListener(TrendPlayerListener(activity))
                activity.iv_play.setOnClickListener(TrendDetailHideOnClick(activity))
                activity.pb.visibility = View.VISIBLE
                activity.iv_play.visibility = View.GONE
                activity.player?.playWhenReady = true
            } else if (trendModel.resourceType == 1) { // 图片
                activity.fl_video.visibility = View.GONE
                activity.rv_pic.visibility = View.VISIBLE
                activity.rv_pic.layoutManager = GridLayoutManager(activity, 3)
                // An empty resourceUrl leaves rv_pic visible with whatever adapter it had; a
                // non-empty one that yields no URLs hides it.
                if (!trendModel.resourceUrl.isNullOrEmpty()) {
                    val urls = OtherUtil.getSourceUrls(trendModel.resourceUrl)
                    if (urls.isNullOrEmpty()) {
                        activity.rv_pic.visibility = View.GONE
                    } else {
                        val adapter = NinePicAdapter(urls)
                        activity.rv_pic.adapter = adapter
                    }
                }
            } else if (trendModel.resourceType == 0) { //无图
                activity.fl_video.visibility = View.GONE
                activity.rv_pic.visibility = View.GONE
            }
            //完成刷新
            activity.srl.finishRefresh()
        } else {
            rest.message.toast()
        }
    }

    override fun failure(code: Int, errorModel: ErrorModel) {
    }
}
