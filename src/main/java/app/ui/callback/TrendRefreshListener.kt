package app.ui.callback

import com.daltalin.blbl.ui.activity.TrendDetailActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Both gestures call the same loader and differ only in currentPage, so the loader must read
 * currentPage.
 */
class TrendRefreshListener(private val activity: TrendDetailActivity) : OnRefreshLoadMoreListener {
    // refresh: start again from the first page
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.currentPage = 1
        TrendDetailActivity.loadComments(activity)
    }

    // load more: continue with the current page
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        TrendDetailActivity.loadComments(activity)
    }
}
