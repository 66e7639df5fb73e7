package app.ui.callback

import com.daltalin.blbl.http.RestResult

class TrendDetailAppendRunnable(val owner: TrendDetailResponse2, val data: RestResult) :
    Runnable {

    override fun run() {
        // Without an adapter the insert is skipped, but singleCommentLoaded still becomes true.
        if (owner.activity.innerCommentAdapter != null) {
            owner.activity.innerCommentAdapter!!.addData(0, data.data!!)
        }
        owner.activity.singleCommentLoaded = true
    }
}
