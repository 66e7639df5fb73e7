/*
 * Leaves the guide screen for login: the guide activity is finished and the login screen is
 * started from it.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.other.ActivityBuilder
import com.daltalin.blbl.ui.activity.GuideActivity

internal class GuideLoginClickListener(private val activity: GuideActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.finish()
        ActivityBuilder.startLoginActivity(activity)
    }
}
