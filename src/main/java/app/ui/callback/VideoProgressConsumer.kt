/*
 * An Rx consumer that, on each tick, moves to the UI thread and copies the player's current
 * position into the progress bar. The tick value is ignored.
 */
package app.ui.callback

import android.widget.ProgressBar
import com.daltalin.blbl.R
import com.daltalin.blbl.ui.activity.VideoDetailActivity
import io.reactivex.functions.Consumer

internal class VideoProgressConsumer(private val activity: VideoDetailActivity) : Consumer<Long> {

    override fun accept(value: Long) {
        activity.runOnUiThread {
            val player = activity.player
            // The bar is left untouched when the player is null or not playing.
            if (player != null && player.isPlaying) {
                activity.findViewById<ProgressBar>(R.id.pb).progress = player.currentPosition.toInt()
            }
        }
    }
}
