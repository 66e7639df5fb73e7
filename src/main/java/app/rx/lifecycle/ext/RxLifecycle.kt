package app.rx.lifecycle.ext

import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import io.reactivex.Observable

/**
 * Binds a request to the lifecycle of the screen that made it: the subscription ends when the
 * activity or fragment reaches the matching end event, so no result lands on a dead screen.
 */
fun <T> Observable<T>.bindLifecycle(owner: LifecycleProvider<*>): Observable<T> = bindToLifecycle(owner)

object RxLifecycle {
    fun <T> bindLifecycle(observable: Observable<T>, owner: LifecycleProvider<*>): Observable<T> =
        observable.bindLifecycle(owner)
}
