/*
 * Delivers the tag request result to UserOrderActivity. Only a success with non-null data reaches
 * showTags. Any other result shows the server message as a toast, and failure does nothing.
 */
package app.ui.callback

import android.app.Activity
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.TagModel
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.UserOrderActivity

internal class UserOrderTagsResponse(
    private val activity: UserOrderActivity,
    context: Activity?
) : NetResponse<RestResult<List<TagModel>>>(context) {

    override fun success(result: RestResult<List<TagModel>>) {
        if (result.isSuccess && result.data != null) {
            activity.showTags(result.data!!)
        } else {
            toast(result.message)
        }
    }

    override fun failure(code: Int, errorModel: ErrorModel) {
        // no-op
    }
}
