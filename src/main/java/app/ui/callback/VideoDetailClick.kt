package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.VideoDetailActivity

/**
 * VideoDetailActivity 点击回调：调用 pausePlayback。
 */
class VideoDetailClick(private val activity: VideoDetailActivity) : View.OnClickListener {
    /**
     * Sends a click on VideoDetailActivity to pausePlayback.
     */
    override fun onClick(v: View) {
        activity.pausePlayback()
    }
}
