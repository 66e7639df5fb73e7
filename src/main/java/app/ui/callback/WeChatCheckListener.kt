/*
 * Selects the WeChat recharge type: sets payType to its key and checks the WeChat option while
 * unchecking ctv_ali, so only one of the two shows as checked.
 */
package app.ui.callback

import android.view.View
import android.widget.CheckedTextView
import com.daltalin.blbl.R
import com.daltalin.blbl.ui.activity.RechargeActivity

class WeChatCheckListener(val activity: RechargeActivity) : View.OnClickListener {
  override fun onClick(view: View) {
    activity.apply {

      payType = "recharge_type_weChat"
      findViewById<CheckedTextView>(R.id.ctv_ali).isChecked = false
      findViewById<CheckedTextView>(R.id.ctv_wechat).isChecked = true
    }

  }
}
