package app.ui.callback

import android.view.View
import android.widget.Switch
import com.blankj.utilcode.util.SPUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.ui.activity.SettingActivity

/**
 * The clicked view is ignored; the sw_mute switch's current checked state is saved under key
 * "mute" in SPUtils' default preferences.
 */
class MuteSwitchAction(val activity: SettingActivity) : (View) -> Unit{
    override fun invoke(view: View) {
        SPUtils.getInstance().put("mute", activity.findViewById<Switch>(R.id.sw_mute).isChecked)
    }
}
