/*
 * On click, asks UserManager whether a phone is bound. It opens the deal settings screen only when
 * the callback reports true; on false nothing happens here.
 */
package app.ui.callback

import android.view.View
import app.callorder.UserManager
import com.daltalin.blbl.other.ActivityBuilder
import com.daltalin.blbl.ui.activity.SettingActivity

class DealSettingClickListener(private val activity: SettingActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val func = object : (Boolean) -> Unit {
            override fun invoke(bound: Boolean) {
                if (bound) {
                    ActivityBuilder.startSetDealActivity(activity)
                }
            }
        }
        UserManager.instance.checkBindPhone(func)
    }
}
