/*
 * Closes the recharge screen on any click.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.RechargeActivity

class CloseClickListener(private val activity: RechargeActivity) : View.OnClickListener {

    override fun onClick(v: android.view.View) {
        activity.finish()
    }

}
