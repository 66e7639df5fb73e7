/*
 * Handles the server reply to changing an item's overt flag. On success it updates the item's
 * v_type label, stores the new flag and refreshes the list. Otherwise it shows the server message.
 * Failure callbacks do nothing.
 */
package app.ui.misc

import android.app.Activity
import android.widget.TextView
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.PicOrVideoModel
import com.daltalin.blbl.other.toast
import app.callorder.MentionTopicHelper

class OvertResponse(
    private val picVideo: UserPicVideoFragment,
    private val item: PicOrVideoModel,
    private val overt: Boolean,
    activity: Activity?
) : NetResponse<RestResult<*>>(activity) {

    override fun success(data: RestResult<*>) {
        if (data.isSuccess) {
            // The label is located by the item's current index in items, so it must match the
            // adapter position.
            val view =
                picVideo.adapter.getViewByPosition(picVideo.items.indexOf(item), R.id.v_type) as TextView
            MentionTopicHelper.setFollowState(view, overt)
            // Update item
            item.overt = overt
            // The full refresh redraws rows from the updated item state.
            picVideo.adapter.notifyDataSetChanged()
        } else {
            toast(data.message)
        }
    }

    override fun failure(code: Int, errorModel: ErrorModel) {
    }
}
