/*
 * Starts a recharge when the button is clicked. It sends the selected amount's code and the chosen
 * pay type, and hands the reply to RechargePayCallback with the request tied to the activity's
 * lifecycle.
 */
package app.ui.callback

import com.daltalin.blbl.R
import android.view.View
import app.rx.lifecycle.ext.bindLifecycle
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.RechargeActivity

class RechargeClickListener(private val activity: RechargeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.selectedDict == null) {
            toast(activity.getString(R.string.please_select_recharge_amount))
            // With no amount selected, no request is sent and the toast asks for one.
            return
        }
        val params: HashMap<String, Any> = HashMap()
        params.put("rechargeTypeCode", activity.selectedDict!!.code)
        params.put("type", activity.payType)
        NetClient.api.recharge(params).compose(NetworkScheduler.compose())
            .bindLifecycle(activity).subscribe(RechargePayCallback(activity, activity))
    }
}
