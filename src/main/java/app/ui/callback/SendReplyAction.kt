/*
 * Sends a reply from TrendDetailActivity. It reads replyInput and rejects empty text or text with
 * sensitive words, showing a toast. Otherwise it posts the content and dynamicId to replyTrend,
 * bound to the activity's lifecycle, and TrendCommentCallback handles the result.
 */
package app.ui.callback

import android.app.Dialog
import android.view.View
import com.daltalin.blbl.R
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.TrendDetailActivity
import com.daltalin.blbl.utils.SensitiveWordUtil
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

class SendReplyAction(
    val activity: TrendDetailActivity,
    val dialog: Dialog
) : (View) -> Unit {

    override fun invoke(view: View) {
        val complete = ReplySentComplete(this)

        // replyInput is force-unwrapped, so it must be set before this runs.
        val input = activity.replyInput!!
        val text = input.getText().toString()
        if (text.isEmpty()) {
            toast(activity.getString(R.string.comment_content_empty))
            return
        }
        if (SensitiveWordUtil.contains(text)) {
            toast(R.string.contains_sensitive_word)
            return
        }
        val body = hashMapOf<String, Any>("content" to text)
        body["dynamicId"] = activity.dynamicId
        // The inner target takes priority over the top one; when neither is set, the body carries
        // no commentId.
        val inner = activity.innerReplyTarget
        if (inner != null) {
            body["commentId"] = inner.id
        } else {
            val top = activity.topReplyTarget
            if (top != null) {
                body["commentId"] = top.id
            }
        }
        NetClient.api.replyTrend(body)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(activity)
            .subscribe(TrendCommentCallback(activity, complete, activity))
    }
}
