/*
 * Selects Alipay as the recharge pay type. It checks its option and unchecks WeChat so only one
 * shows as chosen.
 */
package app.ui.callback

import android.view.View
import android.widget.CheckedTextView
import com.daltalin.blbl.R
import com.daltalin.blbl.ui.activity.RechargeActivity

class AlipayCheckListener(private val activity: RechargeActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.payType = "recharge_type_alipay"
        activity.findViewById<CheckedTextView>(R.id.ctv_ali).isChecked = true
        activity.findViewById<CheckedTextView>(R.id.ctv_wechat).isChecked = false
    }

}
