/*
 * Opens a web page showing the agreement content fetched from the server, titled with the chosen
 * ProtocolType. When the reply fails or has no data, it shows the server message instead.
 */
package app.callorder

import android.app.Activity
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.ProtocolModel
import com.daltalin.blbl.other.ActivityBuilder
import com.daltalin.blbl.other.toast
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/**
 * 协议H5页面请求
 */
class ProtocolWebCallback(
    private val webContext: RxAppCompatActivity, private val protocolType: ProtocolType,
    context: Activity
) : NetResponse<RestResult<ProtocolModel>>(context) {

    override fun success(data: RestResult<ProtocolModel>) {
        val restResult = data as RestResult<ProtocolModel>
        if (restResult.isSuccess && restResult.data != null) {
            val content = restResult.data!!.content
            // The page starts from webContext, which can differ from the Activity given to
            // NetResponse; 1 is passed through unchanged as startWebActivity's second argument.
            ActivityBuilder.startWebActivity(
                webContext, 1, protocolType.title, content
            )
        } else {
            restResult.message.toast()
        }
    }

    /**
     * On a network failure, this callback opens no page and shows no message.
     */
    override fun failure(errorType: Int, errorModel: ErrorModel) {
    }
}
