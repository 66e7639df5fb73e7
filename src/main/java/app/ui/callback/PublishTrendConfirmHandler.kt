/*
 * Called with a confirm answer on the publish screen. Only when it is true does it send params to
 * publishTrend, bound to the activity lifecycle. It passes itself to PublishTrendResponse, which
 * reaches the activity through it.
 */
package app.ui.callback

import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.ui.activity.PublishTrendActivity
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

class PublishTrendConfirmHandler(
    val activity: PublishTrendActivity, private val params: HashMap<String, Any>
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) NetClient.api.publishTrend(params).compose(NetworkScheduler.compose())
            .bindToLifecycle(activity)
            .subscribe(PublishTrendResponse(this, activity))
    }
}
