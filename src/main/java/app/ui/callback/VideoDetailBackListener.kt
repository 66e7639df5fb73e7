/*
 * Back-button click handler that finishes the video detail activity.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.VideoDetailActivity

/** 视频详情返回按钮监听 */
class VideoDetailBackListener(val activity: VideoDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
