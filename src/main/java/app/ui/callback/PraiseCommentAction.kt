/*
 * Likes a trend comment when invoked, but only if UserManager.checkLogin passes for the activity.
 * It sends praiseTrend with 2 and the comment's id as a string. TrendCommentLikeResponse then
 * receives the comment, the TextView and a PraiseCommentComplete built from this action.
 */
package app.ui.callback

import android.view.View
import android.widget.TextView
import app.callorder.TrendCommentLikeResponse
import app.callorder.UserManager
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.TrendCommentModel
import com.daltalin.blbl.ui.activity.TrendDetailActivity

class PraiseCommentAction(
    val activity: TrendDetailActivity,
    val textView: TextView,
    val comment: TrendCommentModel
) : (View) -> Unit {

    override fun invoke(view: View) {
        val complete = PraiseCommentComplete(this)
        if (UserManager.instance.checkLogin(activity)) {
            NetClient.api.praiseTrend(2, comment.id.toString())
                .compose(NetworkScheduler.compose())
                .subscribe(TrendCommentLikeResponse(comment, textView, complete))
        }
    }
}
