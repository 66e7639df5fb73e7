package app.ui.misc

import android.view.View
import android.widget.PopupWindow
import com.daltalin.blbl.model.TrendModel

/**
 * pop_trend_other "report" in a trend list: closes the popup and asks to report the trend.
 */
class TrendReportClickListener(
    private val fragment: TrendListFragment,
    private val model: TrendModel,
    private val window: PopupWindow
) : View.OnClickListener {
    override fun onClick(v: View?) {
        window.dismiss()
        fragment.confirmReport(model)
    }
}
