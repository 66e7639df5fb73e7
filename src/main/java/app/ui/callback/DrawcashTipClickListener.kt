/*
 * Shows a popup explaining the withdrawal proportion beside the arrival-tip label on the income
 * screen. The rate comes from the activity's currency, so a click does nothing until currency is
 * set.
 */
package app.ui.callback

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.daltalin.blbl.R
import com.daltalin.blbl.ui.activity.MyIncomeActivity

class DrawcashTipClickListener(val activity: MyIncomeActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.currency == null) {
            return
        }
        val tipView =
            View.inflate(activity, R.layout.pop_drawcash_tip, null)
        // -2 is WRAP_CONTENT for width and height, so the popup sizes to its text.
        val tip = PopupWindow(tipView, -2, -2)
        val drawcashProportion =
            String.format("%.2f", activity.currency!!.extractCashProportion / 100.0f)
        val text = activity.getString(R.string.drawcash_tip, drawcashProportion)
        tipView.findViewById<TextView>(R.id.tv_tip).text = text
        // A transparent background with outside touch enabled lets a tap outside dismiss the
        // popup.
        tip.setBackgroundDrawable(ColorDrawable(0))
        tip.isOutsideTouchable = true
        tip.isFocusable = true
        // The offsets place the popup at the label's width less 20 px and raise it by twice the
        // label's height.
        tip.showAsDropDown(
            activity.findViewById(R.id.tv_daozhang_tip),
            activity.findViewById<TextView>(R.id.tv_daozhang_tip).width - 20,
            -activity.findViewById<TextView>(R.id.tv_daozhang_tip).height * 2
        )
    }
}
