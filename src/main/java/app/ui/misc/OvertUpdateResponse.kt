/*
 * Handles the reply to a visibility change for one list item. On success it updates that item's
 * label and stored flag; otherwise it shows the server message.
 */
package app.ui.misc

import android.app.Activity
import android.widget.TextView
import app.callorder.MentionTopicHelper
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.PicOrVideoModel
import com.daltalin.blbl.other.toast

class OvertUpdateResponse(private val fragment: PicOrVideoListFragment, private val model: PicOrVideoModel, private val overt: Boolean, activity: Activity?) : NetResponse<RestResult<*>>(activity) {
    override fun success(data: RestResult<*>) {
        val rr = data as RestResult<Any>
        if (rr.isSuccess) {
            // The row is found by the model's current position in fragment.models, so the model
            // must still be in that list.
            val tv = fragment.adapter.getViewByPosition(fragment.models.indexOf(model), R.id.tv_mention_topic) as TextView
            MentionTopicHelper.setFollowState(tv, overt)
            model.setOvert(overt)
        } else toast(rr.message)
    }
    override fun failure(code: Int, model: ErrorModel) { }
}
