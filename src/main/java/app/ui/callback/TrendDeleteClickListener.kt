package app.ui.callback

import android.view.View
import android.widget.PopupWindow
import app.callorder.DeleteTrendAction
import app.callorder.UserManager
import com.daltalin.blbl.R
import com.daltalin.blbl.ui.activity.TrendDetailActivity
import com.daltalin.blbl.utils.DialogUtil

/**
 * pop_trend_me "delete" on the detail screen: after confirmation deletes the trend and closes the
 * screen. The popup is dismissed in every case.
 */
class TrendDeleteClickListener(val activity: TrendDetailActivity, val window: PopupWindow) : View.OnClickListener {
    override fun onClick(view: View?) {
        val trendModel = activity.trendModel
        if (trendModel != null && UserManager.checkLogin(activity)) {
            DialogUtil.showDoubleTitleContentDialog(
                activity,
                activity.getString(R.string.notice),
                activity.getString(R.string.sure_delete_this_trend),
                activity.getString(R.string.cancel),
                activity.getString(R.string.delete),
                DeleteTrendAction(trendModel, { deleted -> if (deleted) activity.finish() }, activity)
            )
        }
        window.dismiss()
    }
}
