/*
 * Whatever the payment outcome, asks the recharge screen to query this order's result;
 * runOnUiThread runs the query at once when already on the main thread and posts it otherwise.
 */
package app.ui.callback

import app.callorder.PayCallback
import com.daltalin.blbl.model.RechargeModel
import com.daltalin.blbl.ui.activity.RechargeActivity

class RechargeResultCallback(val activity: RechargeActivity, val model: RechargeModel) :
    PayCallback {

    override fun onSuccess() {
        activity.runOnUiThread { activity.queryRechargeResult(model) }
    }

    override fun onError() {
        activity.runOnUiThread { activity.queryRechargeResult(model) }
    }
}
