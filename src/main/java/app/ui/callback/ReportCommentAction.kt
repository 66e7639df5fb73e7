/*
 * Builds the Report action for a comment in TrendDetailActivity. A logged-in user gets a confirm
 * dialog, and a confirmation hands the comment to app.callorder.ReportCommentAction.
 */
package app.ui.callback

import android.view.View
import app.callorder.UserManager
import com.daltalin.blbl.R
import com.daltalin.blbl.model.TrendCommentModel
import com.daltalin.blbl.ui.activity.TrendDetailActivity
import com.daltalin.blbl.utils.DialogUtil

/**
 * "Report" on a comment header: after the login check, asks for confirmation and then reports the
 * comment (app.callorder.ReportCommentAction).
 */
class ReportCommentAction(private val activity: TrendDetailActivity, private val comment: TrendCommentModel) : (View) -> Unit {
    override fun invoke(view: View) {
        // When checkLogin returns false, no dialog is shown.
        if (UserManager.checkLogin(activity)) {
            // The reporter is given NoOpBooleanAction, so this screen does nothing with the
            // report's outcome.
            DialogUtil.showDoubleTitleContentDialog(
                activity,
                activity.getString(R.string.notice),
                activity.getString(R.string.sure_report_this_trend),
                activity.getString(R.string.cancel),
                activity.getString(R.string.report),
                app.callorder.ReportCommentAction(comment, NoOpBooleanAction, activity)
            )
        }
    }
}
