/*
 * Handles the reply to a call-order request sent from CallEventListener or CallOrderManager. On
 * success it stores the order number in CallOrderManager, links it to the current chatChannelId,
 * restarts the per-minute LoopOrderConsumer timer for that order, and copies the returned balance
 * onto the user. Otherwise it shows the server message.
 */
package app.callorder

import com.daltalin.blbl.base.App
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.OrderResultModel
import com.daltalin.blbl.other.toast
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 拨打电话后生成订单回调
 */
class CallOrderCallback : NetResponse<RestResult<OrderResultModel>>() {

    override fun success(data: RestResult<OrderResultModel>) {
        val restResult = data as RestResult<OrderResultModel>
        if (restResult.isSuccess && restResult.data != null) {
            val orderNo = restResult.data!!.orderNo
            // Must be stored before setChatChannelId reads it on the next line; CallEventListener
            // reads it later to end the call.
            CallOrderManager.orderNo = orderNo

            NetClient.api
                .setChatChannelId(CallOrderManager.orderNo, CallOrderManager.chatChannelId)
                .compose(NetworkScheduler.compose())
                .subscribe(NoopResponse())

            //先取消上一次的计时，再每分钟执行一次
            CallOrderManager.timerDisposable?.dispose()
            // The first tick comes one minute in, not immediately. Each tick goes on the io
            // scheduler to LoopOrderConsumer for this orderNo.
            CallOrderManager.timerDisposable =
                Observable.interval(1L, 1L, TimeUnit.MINUTES)
                    .subscribeOn(Schedulers.io())
                    .subscribe(LoopOrderConsumer(orderNo))

            // When App.user is null, the returned balance is not kept anywhere.
            App.user?.balanceCurrency = restResult.data!!.balanceCurrency
        } else {
            restResult.message.toast()
        }
    }

    /**
     * Network failures are dropped: there is no toast and no timer, and orderNo keeps its previous
     * value.
     */
    override fun failure(errorType: Int, errorModel: ErrorModel) {
    }
}
