/*
 * On click on the trend detail screen, clears the reply target and opens the reply dialog, but
 * only after the login check passes.
 */
package app.ui.callback

import android.view.View
import app.callorder.UserManager
import com.daltalin.blbl.ui.activity.TrendDetailActivity

class TrendDetailClickListener(private val activity: TrendDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (UserManager.instance.checkLogin(activity)) {
            activity.topReplyTarget = null
            TrendDetailActivity.showReplyDialog(activity)
        }
    }
}
