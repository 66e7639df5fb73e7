/*
 * Invoking it reports a passed verification to the fragment's callback, using the stored trim and
 * s values.
 */
package app.ui.misc

/** VerifyInvokeAction — 以验证通过的结果回调 */
class VerifyInvokeAction(private val params: PiggyVerifyResponse) : () -> Unit {
    override fun invoke() {
        params.certificateFragment.mResultCallBack(true, "", params.trim, params.s)
    }
}
