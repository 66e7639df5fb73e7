package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.FullPlayActivity

/**
 * Forwards the click to pausePlayer. The clicked view is not used.
 */
class FullPlayClickListener(private val activity: FullPlayActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.pausePlayer()
    }
}
