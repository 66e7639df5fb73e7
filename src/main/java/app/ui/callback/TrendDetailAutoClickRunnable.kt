/*
 * Performs a click on the name view in the first comment row when run.
 */
package app.ui.callback

import com.daltalin.blbl.R
import com.daltalin.blbl.ui.activity.TrendDetailActivity

/** 动态详情自动点击列表第一条 */
class TrendDetailAutoClickRunnable(val owner: TrendDetailAppendResponse) : Runnable {
    override fun run() {
        val adapter = TrendDetailActivity.getCommentAdapter(owner.activity)
        // If row 0 has no such view yet, the result is null and the click is skipped.
        adapter.getViewByPosition(0, R.id.tv_name)?.performClick()
    }

}
