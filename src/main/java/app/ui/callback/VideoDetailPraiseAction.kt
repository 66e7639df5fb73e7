/*
 * Click handler that sends a praise request for the current video and passes the result to
 * VideoDetailLikeCallback.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.ui.activity.VideoDetailActivity
import app.callorder.ResultCallbackResponse

/** 视频详情点赞按钮点击监听 */
class VideoDetailPraiseAction(val activity: VideoDetailActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // 0 and activity.videoId go to praiseTrend, and NetworkScheduler's transformer is applied
        // before subscribing.
        NetClient.api.praiseTrend(0, activity.videoId)
            .compose(NetworkScheduler.compose())
            .subscribe(ResultCallbackResponse(VideoDetailLikeCallback(activity)))
    }
}
