/*
 * Forwards a click to PublishTrendActivity.publish for the held activity; the clicked view is not
 * used.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.PublishTrendActivity

class PublishTrendAction(private val activity: PublishTrendActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        PublishTrendActivity.publish(activity)
    }
}
