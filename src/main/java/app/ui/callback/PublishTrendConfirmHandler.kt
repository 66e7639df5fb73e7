package app.ui.callback

import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.ui.activity.PublishTrendActivity
import d.r.b.d.f

class PublishTrendConfirmHandler(
    val activity: PublishTrendActivity, private val params: HashMap<String, Any>
) : (Boolean) -> Unit {
    /**
     * Publishing happens only on confirmation. The handler passes itself so the response can
     * finish the activity.
     */
    override fun invoke(confirmed: Boolean) {
        if (confirmed) f.K(
            NetClient.api.publishTrend(params).c(NetworkScheduler.compose()), activity
        ).a(PublishTrendResponse(this, activity))
    }
}
