/*
 * Runs after feedback is sent: it hides the loading dialog, shows a confirmation toast and leaves
 * the screen through the back action.
 */
package app.ui.callback

import com.daltalin.blbl.http.LoadingDialog
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.FeedbackActivity

class FeedbackSubmitTask(private val activity: FeedbackActivity) : Runnable {

    override fun run() {
        LoadingDialog.cancel()
        toast("我们已收到您的反馈~")
        activity.onBackPressed()
    }
}
