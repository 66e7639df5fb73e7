/*
 * Opens FeedbackActivity from the settings screen with an explicit intent. The settings screen is
 * not finished, so it stays underneath.
 */
package app.ui.callback

import android.content.Intent
import android.view.View
import com.daltalin.blbl.ui.activity.FeedbackActivity
import com.daltalin.blbl.ui.activity.SettingActivity

internal class SettingFeedbackClickListener(private val activity: SettingActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.startActivity(Intent(activity, FeedbackActivity::class.java))
    }
}
