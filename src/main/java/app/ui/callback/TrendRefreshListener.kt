package app.ui.callback

import com.daltalin.blbl.ui.activity.TrendDetailActivity
import d.p.a.b.d.b.f
import d.p.a.b.d.d.h

/**
 * Both gestures call the same loader and differ only in currentPage, so the loader must read
 * currentPage.
 */
class TrendRefreshListener(private val activity: TrendDetailActivity) : h {
    // refresh: start again from the first page
    override fun a(refreshLayout: f) {
        activity.currentPage = 1
        TrendDetailActivity.loadComments(activity)
    }

    // load more: continue with the current page
    override fun c(refreshLayout: f) {
        TrendDetailActivity.loadComments(activity)
    }
}
