/*
 * Outcome of a payment. AlipayPayTask calls onSuccess for status 9000 and onError for anything
 * else.
 */
package app.callorder

/** 支付结果回调 */
interface PayCallback {
    fun onSuccess()
    fun onError()
}
