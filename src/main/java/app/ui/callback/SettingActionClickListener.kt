/*
 * Clears the app cache through SettingActivity.clearAppCache when the bound view is clicked.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.SettingActivity

internal class SettingActionClickListener(private val activity: SettingActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        SettingActivity.clearAppCache(activity)
    }
}
