/*
 * Adapts a Boolean callback to an RxJava Consumer by casting each item.
 */
package app.callorder

import io.reactivex.functions.Consumer

class BoolConsumerFour<T : Any?>(private val action: (Boolean) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        action.invoke(t as Boolean)
    }
}
