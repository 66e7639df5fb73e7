/*
 * Routes taps on child views inside a trend comment row by the tapped view's id. tv_reply opens
 * the inner comment dialog for that comment. ll_report shows a confirmation dialog, only when
 * UserManager.checkLogin passes. Any other id is ignored.
 */
package app.ui.callback

import android.app.Activity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.model.TrendCommentModel
import com.daltalin.blbl.ui.activity.TrendDetailActivity
import com.daltalin.blbl.utils.DialogUtil
import com.daltalin.blbl.R
import app.callorder.NoopBooleanAction
import app.callorder.ReportCommentAction
import app.callorder.UserManager

internal class TrendCommentChildClickListener(private val activity: TrendDetailActivity) :
    BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        val item = adapter.getItem(position)
        val innerComment = item as TrendCommentModel
        when (view.id) {
            R.id.tv_reply -> TrendDetailActivity.showInnerCommentDialog(activity, innerComment)
            R.id.ll_report -> {
                val context: Activity = activity
                // The completion handed to the report action is a no-op, so the report result
                // triggers no follow-up on this screen.
                val complete = NoopBooleanAction
                if (UserManager.checkLogin(context)) {
                    // The dialog texts are string resources. ReportCommentAction carries the
                    // comment, the no-op completion and the activity.
                    DialogUtil.showDoubleTitleContentDialog(
                        context,
                        context.getString(R.string.notice),
                        context.getString(R.string.sure_report_this_trend),
                        context.getString(R.string.cancel),
                        context.getString(R.string.report),
                        ReportCommentAction(innerComment, complete, context)
                    )
                }
            }
        }
    }
}
