/*
 * Closes the anchor detail screen by finishing its activity when the attached view is clicked.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.AnchorDetailActivity

class AnchorDetailCloseListener(private val activity: AnchorDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
