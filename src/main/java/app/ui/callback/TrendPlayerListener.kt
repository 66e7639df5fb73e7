/*
 * Mirrors ExoPlayer playback state onto the trend detail screen's progress bar, cover image and
 * play button.
 */
package app.ui.callback

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.google.android.exoplayer2.Player
import com.daltalin.blbl.R
import com.daltalin.blbl.ui.activity.TrendDetailActivity

internal class TrendPlayerListener(private val activity: TrendDetailActivity) : Player.EventListener {

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // The raw values are ExoPlayer state constants. 2 (buffering) shows the spinner. 3 (ready)
        // hides the spinner, cover and play button. 4 (ended) brings the play button back and
        // hides the spinner. 1 (idle) changes nothing. playWhenReady is not consulted.
        if (playbackState != 2) {
            if (playbackState != 3) {
                if (playbackState == 4) {
                    activity.findViewById<ImageView>(R.id.iv_play).visibility = View.VISIBLE
                    activity.findViewById<ProgressBar>(R.id.pb).visibility = View.GONE
                }
            } else {
                activity.findViewById<ProgressBar>(R.id.pb).visibility = View.GONE
                activity.findViewById<ImageView>(R.id.iv_cover).visibility = View.GONE
                activity.findViewById<ImageView>(R.id.iv_play).visibility = View.GONE
            }
        } else {
            activity.findViewById<ProgressBar>(R.id.pb).visibility = View.VISIBLE
        }
    }
}
