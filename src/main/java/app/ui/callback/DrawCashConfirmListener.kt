/*
 * Confirms the chosen withdrawal account by returning it to the caller as the "params" extra and
 * closing the activity, or toasts a prompt when nothing is checked.
 */
package app.ui.callback

import android.app.Activity
import android.content.Intent
import android.view.View
import com.daltalin.blbl.R
import com.daltalin.blbl.ui.activity.DrawCashAccountActivity
import com.daltalin.blbl.other.toast

/** 提现账号选择确定按钮点击监听 */
class DrawCashConfirmListener(val activity: DrawCashAccountActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        var checkedItem =
            activity.items.lastOrNull { it!!.checked }
        if (null == checkedItem) {
            R.string.draw_no_select_account.toast()
            return
        }
        val intent = Intent()
        intent.putExtra("params", checkedItem)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

}
