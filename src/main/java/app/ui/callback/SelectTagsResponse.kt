/*
 * Handles the tag-list reply for the tag selection screen. A successful reply with data goes to
 * onTagsLoaded, and then the all-tags adapter is redrawn; any other reply shows its message.
 */
package app.ui.callback

import android.app.Activity
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.TagModel
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.SelectTagsActivity

class SelectTagsResponse(private val activity: SelectTagsActivity, owner: Activity) : NetResponse<Any>(owner) {

    override fun success(incoming: Any) {
        val result = incoming as RestResult<*>
        if (result.isSuccess && result.data != null) {
            // The data is cast to List<TagModel> without checking the element types.
            SelectTagsActivity.onTagsLoaded(activity, result.data!! as List<TagModel>)
            activity.mAllTagAdapter.notifyDataSetChanged()
        } else {
            toast(result.message)
        }
    }

    /**
     * Network failures are ignored, so the tag list stays unchanged.
     */
    override fun failure(error: Int, errorModel: ErrorModel) {}
}
