/*
 * Closes the publish screen once publishing reports success; on failure the screen stays open.
 */
package app.ui.callback

import com.daltalin.blbl.ui.activity.PublishTrendActivity

internal class PublishTrendFinishListener(private val activity: PublishTrendActivity) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            activity.finish()
        }
    }
}
