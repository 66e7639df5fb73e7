package app.ui.callback

import com.daltalin.blbl.ui.activity.FullPlayActivity
import io.reactivex.functions.Consumer

/**
 * FullPlayActivity: on each tick keeps the activity's position at the player's current one.
 */
class PlayProgressUpdater(private val activity: FullPlayActivity) : Consumer<Long> {
    override fun accept(t: Long) {
        activity.player?.let { activity.position = it.currentPosition }
    }
}
