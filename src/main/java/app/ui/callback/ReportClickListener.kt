/*
 * Handles the report item of a trend's popup menu: it asks for confirmation through a two-button
 * dialog and always dismisses the popup. R and AppR name the same resource class.
 */
package app.ui.callback

import android.view.View
import android.widget.PopupWindow
import app.callorder.ReportCallbackAdapter
import app.callorder.UserManager
import com.daltalin.blbl.ui.activity.TrendDetailActivity
import com.daltalin.blbl.utils.DialogUtil
import com.daltalin.blbl.R
import com.daltalin.blbl.R as AppR

class ReportClickListener(val activity: TrendDetailActivity, val window: PopupWindow) : View.OnClickListener {

    /**
     * The companion object is the completion action handed to ReportCallbackAdapter.
     */
    companion object ReportCompleteAction : (Boolean) -> Unit {

        override fun invoke(result: Boolean) {
            // the result is not used
        }

    }

    override fun onClick(view: View?) {
        // trendModel must be set before the popup can be clicked; it is read with !! before the
        // login check.
        val trendModel = activity.trendModel!!
        // The dialog is shown only when checkLogin returns true, but the popup is dismissed in
        // either case.
        if (UserManager.checkLogin(activity)) {
            DialogUtil.showDoubleTitleContentDialog(
                activity,
                activity.getString(AppR.string.notice),
                activity.getString(AppR.string.sure_report_this_trend),
                activity.getString(R.string.cancel),
                activity.getString(AppR.string.report),
                ReportCallbackAdapter(
                    trendModel,
                    ReportCompleteAction,
                    activity
                )
            )
        }
        window.dismiss()
    }
}
