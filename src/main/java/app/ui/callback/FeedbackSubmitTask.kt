package app.ui.callback

import com.daltalin.blbl.http.LoadingDialog
import com.daltalin.blbl.other.toast

class FeedbackSubmitTask(private val activity: FeedbackHost) : Runnable {

    override fun run() {
        // Closes the loading dialog before confirming the feedback and leaving the screen.
        LoadingDialog.cancel()
        toast("我们已收到您的反馈~")
        activity.`this$0`.onBackPressed()
    }
}
