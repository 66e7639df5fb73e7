/*
 * Delayed step that puts a loaded comment first in the inner comment list if that adapter exists,
 * and sets singleCommentLoaded either way.
 */
package app.ui.callback

import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.TrendCommentModel

class TrendDetailAppendRunnable(val owner: TrendDetailResponse2, val data: RestResult<TrendCommentModel>) :
    Runnable {

    override fun run() {
        if (owner.activity.innerCommentAdapter != null) {
            // data.data is non-null here because TrendDetailResponse2 posts this runnable only
            // after checking it.
            owner.activity.innerCommentAdapter!!.addData(0, data.data!!)
        }
        owner.activity.singleCommentLoaded = true
    }
}
