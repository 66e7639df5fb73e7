package app.ui.callback

import android.view.View
import com.daltalin.blbl.model.TrendCommentModel
import com.daltalin.blbl.ui.activity.TrendDetailActivity

/**
 * Clicking a comment stores it as topReplyTarget and then opens the reply dialog, so the target is
 * already set when the dialog is shown.
 */
class TrendCommentClickListener2(val activity: TrendDetailActivity, val model: TrendCommentModel) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.topReplyTarget = model
        TrendDetailActivity.showReplyDialog(activity)
    }
}
