/*
 * Applies a comment like toggle from the server: data true marks the comment praised and adds one
 * like, while false clears the mark and subtracts one. The view is then refreshed and callback
 * gets the new state.
 */
package app.callorder

import android.widget.TextView
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.TrendCommentModel
import com.daltalin.blbl.other.toast

class TrendCommentLikeResponse(val comment: TrendCommentModel, val likeView: TextView, val callback: (Boolean) -> Unit) : NetResponse<RestResult<Boolean>>() {
    override fun failure(httpCode: Int, errorModel: ErrorModel) {
        callback.invoke(false)
    }

    override fun success(result: RestResult<Boolean>) {
        if (result.isSuccess) {
            var likeNum = comment.likeNum
            val b = result.data as Boolean
            // Example: likeNum 5 becomes 6 on true and 4 on false; the count is not clamped at
            // zero.
            if (!b) {
                likeNum--
                comment.likeNum = likeNum
                comment.isPraise = false
            } else if (b == true) {
                comment.likeNum = ++likeNum
                comment.isPraise = true
            }
            TextDrawableHelper.setCountWithState(likeView, comment.isPraise, comment.likeNum)
            callback(result.data!!)
        } else {
            toast(result.message)
        }

    }
}
