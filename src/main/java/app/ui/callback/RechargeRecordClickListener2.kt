/*
 * Opens RechargeRecordActivity from the recharge screen when invoked with a view.
 */
package app.ui.callback

import android.content.Intent
import android.view.View
import com.daltalin.blbl.ui.activity.RechargeActivity
import com.daltalin.blbl.ui.activity.RechargeRecordActivity

class RechargeRecordClickListener2(private val activity: RechargeActivity) :
    Function1<View, Unit> {

    override fun invoke(p1: View) {
        activity.startActivity(Intent(activity, RechargeRecordActivity::class.java))
    }

}
