/*
 * Runs an Alipay SDK payment for the given order string when executed as a Runnable, and maps the
 * returned result status to one PayCallback call.
 */
package app.callorder

import android.app.Activity
import com.alipay.sdk.app.PayTask

/** 支付宝 - 内部类（支付宝 SDK 支付）*/
class AlipayPayTask(
    private val activity: Activity,
    private val orderInfo: String,
    private val callback: PayCallback
) : Runnable {
    override fun run() {
        val payResult = PayTask(this@AlipayPayTask.activity)
            .payV2(this@AlipayPayTask.orderInfo, true)
        // Only the status "9000" counts as success; any other status, or a missing key, goes to
        // onError.
        when (payResult["resultStatus"]) {
            "9000" -> this@AlipayPayTask.callback.onSuccess()
            else -> this@AlipayPayTask.callback.onError()
        }
    }
}
