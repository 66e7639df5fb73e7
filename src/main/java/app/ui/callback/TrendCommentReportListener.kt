/*
 * Handles child clicks in the trend comment list; only the report view reacts. Reporting needs a
 * logged-in user through checkLogin. It then shows a confirmation dialog whose confirming action
 * is built from the tapped comment.
 */
package app.ui.callback

import android.view.View
import app.callorder.ReportCommentAction
import app.callorder.UserManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.model.TrendCommentModel
import com.daltalin.blbl.ui.activity.TrendDetailActivity
import com.daltalin.blbl.utils.DialogUtil

class TrendCommentReportListener(private val activity: TrendDetailActivity) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // The item is fetched and cast before the view id is checked, so this runs for any child
        // click and throws if the item is missing or of another type.
        val comment = adapter.getItem(position)!! as TrendCommentModel
        when (view.id) {
            R.id.ll_report -> {
                // When checkLogin returns false, no dialog is shown.
                if (UserManager.checkLogin(activity)) {
                    // The comment is reported only after the user confirms. ReportCommentAction
                    // receives the comment and NoOpBooleanAction.
                    DialogUtil.showDoubleTitleContentDialog(activity,
                        activity.getString(R.string.notice),
                        activity.getString(R.string.sure_report_this_trend),
                        activity.getString(R.string.cancel),
                        activity.getString(R.string.report),
                        ReportCommentAction(comment, NoOpBooleanAction, activity))
                }
            }
        }
    }
}
