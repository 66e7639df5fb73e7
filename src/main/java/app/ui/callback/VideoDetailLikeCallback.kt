/*
 * Applies a like-state change to the loaded video detail, adjusts its like count, broadcasts the
 * change over EventBus and refreshes the like view.
 */
package app.ui.callback

import com.daltalin.blbl.other.MessageEvent
import com.daltalin.blbl.ui.activity.VideoDetailActivity
import org.greenrobot.eventbus.EventBus

class VideoDetailLikeCallback(val activity: VideoDetailActivity) :
    (Boolean, Boolean) -> Unit {

    override fun invoke(like: Boolean, cancel: Boolean) {
        // With like true, cancel true adds one and posts like_video, and cancel false subtracts
        // one and posts unlike_video; with like false only praise changes.
        if (like && cancel) {
            activity.videoDetail!!.likeNum++
            EventBus.getDefault().post(MessageEvent("like_video", activity.videoId))
        } else if (like && !cancel) {
            activity.videoDetail!!.likeNum--
            EventBus.getDefault().post(MessageEvent("unlike_video", activity.videoId))
        }
        // praise always ends up equal to cancel.
        activity.videoDetail!!.praise = cancel
        activity.updateLikeView()
    }
}
