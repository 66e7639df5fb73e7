/*
 * Makes the held comment the top-level reply target and then opens the reply dialog.
 * SendReplyAction uses this comment's id unless an inner target is also set.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.model.TrendCommentModel
import com.daltalin.blbl.ui.activity.TrendDetailActivity

class TrendCommentClickListener3(
    private val activity: TrendDetailActivity,
    private val comment: TrendCommentModel
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.topReplyTarget = comment
        TrendDetailActivity.showReplyDialog(activity)
    }
}
