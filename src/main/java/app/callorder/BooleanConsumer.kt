/*
 * Adapts a Kotlin (Boolean) -> Unit lambda to an RxJava Consumer by passing each emitted value
 * straight through.
 */
package app.callorder

import io.reactivex.functions.Consumer

/**
 * 将 Boolean 结果转发给回调 */
class BooleanConsumer(private val callback: (Boolean) -> Unit) : Consumer<Boolean> {
    override fun accept(allow: Boolean) = callback(allow)
}
