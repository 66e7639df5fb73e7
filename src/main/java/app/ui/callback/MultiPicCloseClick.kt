/*
 * Closes MultiPicActivity when the bound view is clicked.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.MultiPicActivity

/**
 * MultiPicActivity 点击回调：finish 关闭页面。
 */
class MultiPicCloseClick(private val activity: MultiPicActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
