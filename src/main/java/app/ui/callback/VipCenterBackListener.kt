/*
 * Closes the VIP center activity on click; the clicked view is ignored.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.VipCenterActivity

class VipCenterBackListener(val activity: VipCenterActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
