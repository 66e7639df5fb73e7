/*
 * Closes the rank activity when its view is clicked; the view is ignored.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.RankActivity

class RankBackListener(val activity: RankActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
