/*
 * On every emitted value, ignoring the value itself, queries the order by orderId and hands the
 * reply to a new OrderBalanceCallback.
 */
package app.callorder

import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import io.reactivex.functions.Consumer

internal class LoopOrderConsumer(private val orderId: String) : Consumer<Long> {

    override fun accept(t: Long) {
        NetClient.api
                .loopOrder(orderId)
                .compose(NetworkScheduler.compose())
                .subscribe(OrderBalanceCallback())
    }
}
