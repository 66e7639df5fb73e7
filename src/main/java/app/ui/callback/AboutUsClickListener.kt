/*
 * Opens AboutUsActivity when clicked, using the held SettingActivity both as the Intent's context
 * and to start it.
 */
package app.ui.callback

import android.content.Intent
import android.view.View
import com.daltalin.blbl.ui.activity.AboutUsActivity
import com.daltalin.blbl.ui.activity.SettingActivity

class AboutUsClickListener(private val activity: SettingActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.startActivity(Intent(activity, AboutUsActivity::class.java))
    }
}
