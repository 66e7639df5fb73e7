/*
 * Opens the withdrawal-account screen for a result on click; the reply reaching MyIncomeActivity
 * carries the activity's accountRequestCode, which identifies it.
 */
package app.ui.callback

import android.content.Intent
import android.view.View
import com.daltalin.blbl.ui.activity.DrawCashAccountActivity
import com.daltalin.blbl.ui.activity.MyIncomeActivity

class DrawCashAccountClickListener(val activity: MyIncomeActivity) :
    View.OnClickListener {

    override fun onClick(p0: View?) {
        activity.startActivityForResult(
            Intent(activity, DrawCashAccountActivity::class.java),
            activity.accountRequestCode
        )
    }
}
