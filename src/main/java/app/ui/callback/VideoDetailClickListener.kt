package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.VideoDetailActivity

class VideoDetailClickListener(private val activity: VideoDetailActivity) : android.view.View.OnClickListener {
    /**
     * Any click, whatever v is, goes to play.
     */
    override fun onClick(v: View?) {
        activity.play()
    }
}
