/*
 * Click handler for a comment's praise view. Once UserManager confirms login, it sends a praise
 * request for the comment id and subscribes TrendCommentLikeResponse, which holds the model and
 * the praise view, to the result.
 */
package app.ui.adapter

import android.view.View
import android.widget.TextView
import app.callorder.IgnoredBooleanCallback
import app.callorder.TrendCommentLikeResponse
import app.callorder.UserManager
import com.daltalin.blbl.adapter.TrendCommentAdapter
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.TrendCommentModel

class TrendPraiseClickListener(
    private val adapter: TrendCommentAdapter,
    private val praiseView: TextView,
    private val model: TrendCommentModel
) : (View) -> Unit {

    override fun invoke(v: View) {
        val mContext = adapter.mContext
        // When checkLogin returns false, no request is sent.
        if (UserManager.instance.checkLogin(mContext)) {
            // The id is sent as a string, with the fixed first argument 2 passed unchanged.
            NetClient.api.praiseTrend(2, model.id.toString())
                .compose(NetworkScheduler.compose())
                .subscribe(TrendCommentLikeResponse(model, praiseView, IgnoredBooleanCallback.instance))
        }
    }
}
