/*
 * Builds the title-bar overflow popup on TrendDetailActivity. The activity's current user gets a
 * delete entry and anyone else gets a report entry. Each entry's listener receives the PopupWindow
 * it belongs to, and the popup is shown anchored below iv_title_right.
 */
package app.ui.callback

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import com.daltalin.blbl.R
import com.daltalin.blbl.ui.activity.TrendDetailActivity
import app.callorder.UserManager

/**
 * TrendDetailActivity 右上角更多菜单：
 * 动态作者本人显示 pop_trend_me，其他人显示 pop_trend_other，以 PopupWindow 弹出。
 */
class TrendDetailMoreMenu(private val activity: TrendDetailActivity) : (View) -> Unit {
    override fun invoke(p1: View) {
        // Without a loaded trend there is no owner to compare, so no menu is shown.
        if (activity.trendModel == null) return
        val popupView: View
        val popupWindow: PopupWindow
        // Ownership is decided by comparing the trend's userId with UserManager's current userId.
        if (activity.trendModel!!.userId == UserManager.instance.userId) {
            popupView = View.inflate(activity, R.layout.pop_trend_me, null)
            popupWindow = PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT)
            popupView.findViewById<View>(R.id.ll_delete).setOnClickListener(
                TrendDeleteClickListener(activity, popupWindow))
        } else {
            popupView = View.inflate(activity, R.layout.pop_trend_other, null)
            popupWindow = PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT)
            popupView.findViewById<View>(R.id.ll_report).setOnClickListener(
                ReportClickListener(activity, popupWindow))
        }
        popupWindow.contentView = popupView
        // A background drawable together with isOutsideTouchable lets a touch outside the popup
        // close it; a transparent one keeps the popup's own layout visible.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        // Focusable lets the popup take key events, so the back key closes the popup before it
        // reaches the activity.
        popupWindow.isFocusable = true
        popupWindow.showAsDropDown(activity.findViewById<ImageView>(R.id.iv_title_right))
    }
}
