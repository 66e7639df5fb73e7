/*
 * Fills AnchorDetailActivity's views from the result of the anchor detail request. A false or
 * empty result toasts the server message, and both that case and a network failure only pass false
 * to setGone on layout_pannel. On success the model is stored on the activity, and the backdrop
 * becomes either a looping ExoPlayer video or a loaded image depending on backdropType. The
 * profile fields are then written, and updateFollowViews is called last.
 */
package app.ui.callback

import android.net.Uri
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callorder.MentionTopicHelper
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.daltalin.blbl.R
import com.daltalin.blbl.adapter.TagAdapter
import com.daltalin.blbl.base.App
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.AnchorDetailModel
import com.daltalin.blbl.other.handlePicHttp
import com.daltalin.blbl.other.loadAvatar
import com.daltalin.blbl.other.loadUrl
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.AnchorDetailActivity
import de.hdodenhof.circleimageview.CircleImageView

class AnchorDetailResponse(val activity: AnchorDetailActivity) : NetResponse<RestResult<AnchorDetailModel>>() {

    override fun success(data: RestResult<AnchorDetailModel>) {
        val result = data
        // A false isSuccess and a null data are handled the same way: the message is toasted and
        // layout_pannel gets setGone(false), the same call failure() makes.
        if (!result.isSuccess || result.data == null) {
            toast(result.message)
            activity.findViewById<LinearLayout>(R.id.layout_pannel).setGone(false)
        } else {
            activity.findViewById<LinearLayout>(R.id.layout_pannel).setGone(true)

            // The model is assigned to the activity before any view is filled, so detailModel
            // already holds it when updateFollowViews runs at the end.
            activity.detailModel = result.data as AnchorDetailModel
            val model = result.data as AnchorDetailModel

            val user = App.user
            // The chat, gift, voice-call and video-call controls get setGone(true) only when
            // App.user is set and its anchorId differs from this model's id. In every other case
            // they keep the state the layout gave them.
            if (user != null && model.id != user.anchorId) {
                activity.findViewById<ImageView>(R.id.layout_chat).setGone(true)
                activity.findViewById<ImageView>(R.id.layout_send_gift).setGone(true)
                activity.findViewById<TextView>(R.id.layout_call_voice).setGone(true)
                activity.findViewById<TextView>(R.id.layout_call_video).setGone(true)
            }

            // backdropType 1 treats backdrop as a video and 0 treats it as an image; any other
            // value leaves both pv and iv_bg as they were.
            when (model.backdropType) {
                1 -> {
                    val url = model.backdrop
                    // 初始化播放器组件
                    activity.findViewById<PlayerView>(R.id.pv).setGone(true)
                    activity.findViewById<ImageView>(R.id.iv_bg).setGone(false)

                    // A new SimpleExoPlayer is built on each successful response and stored in
                    // activity.player before it is attached to the PlayerView.
                    activity.player = SimpleExoPlayer.Builder(activity).build()
                    activity.findViewById<PlayerView>(R.id.pv).setPlayer(activity.player)

                    // 为播放器准备数据源
                    val uri = Uri.parse(url.handlePicHttp().toString()) //播放器资源地址
                    // 设置播放源
                    val userAgent = Util.getUserAgent(activity, "blbl")
                    // The backdrop URL is passed through handlePicHttp and loaded with
                    // ProgressiveMediaSource, which expects a single media file rather than an
                    // adaptive stream manifest.
                    val defaultDataSourceFactory = DefaultDataSourceFactory(activity, userAgent)
                    val defaultExtractorsFactory = DefaultExtractorsFactory()
                    val progressiveMediaSource = ProgressiveMediaSource.Factory(
                        defaultDataSourceFactory, defaultExtractorsFactory
                    ).createMediaSource(uri)

                    // 开始播放
                    activity.player?.prepare(progressiveMediaSource, true, true)
                    // REPEAT_MODE_ALL makes the one video loop endlessly, and playWhenReady starts
                    // it as soon as enough is buffered.
                    activity.player?.setRepeatMode(Player.REPEAT_MODE_ALL)
                    activity.player?.setPlayWhenReady(true) //开始播放
                }
                0 -> {
                    activity.findViewById<PlayerView>(R.id.pv).setGone(false)
                    activity.findViewById<ImageView>(R.id.iv_bg).setGone(true)
                    activity.findViewById<ImageView>(R.id.iv_bg).loadUrl(
                        model.backdrop,
                        R.mipmap.defaut_avatar
                    )

                }
            }

            activity.findViewById<CircleImageView>(R.id.iv_avatar).loadAvatar(model.avatar)
            // Sex 1 selects the man icon and 0 the female icon; any other value passes resource id
            // 0, which leaves the ImageView with no drawable.
            activity.findViewById<ImageView>(R.id.iv_sex)
                .setImageResource(
                    when (model.sex) {
                        1 -> R.mipmap.ic_sex_man
                        0 -> R.mipmap.ic_sex_female
                        else -> 0
                    }
                )

            // 昵称
            activity.findViewById<TextView>(R.id.tv_username).text = model.nickName
            // 在线状态
            MentionTopicHelper.setStatusText(activity.findViewById<TextView>(R.id.tv_online), model.onlineStatus)
            // 标签
            activity.findViewById<RecyclerView>(R.id.rv_tags).adapter =
                TagAdapter(model.tags)
            // 位置
            activity.findViewById<TextView>(R.id.tv_location).text = model.city.shortName
            // id
            activity.findViewById<TextView>(R.id.tv_id).text =
                activity.getString(R.string.format_id, model.userId.toString())
            // 语音价格
            activity.findViewById<TextView>(R.id.tv_voice_price).text =
                activity.getString(R.string.format_voice_price, model.audioPrice)
            // 视频价格
            activity.findViewById<TextView>(R.id.tv_video_price).text =
                activity.getString(R.string.format_video_price, model.videoPrice)
            // This is called last, once detailModel and the other views hold the new data.
            activity.updateFollowViews()
        }
    }

    /**
     * A network failure gives no toast and only passes false to setGone on the panel.
     */
    override fun failure(code: Int, errorModel: ErrorModel) {
        activity.findViewById<LinearLayout>(R.id.layout_pannel).setGone(false)
    }

}
