/*
 * Drives the trend list fragment's loading from pull-to-refresh and load-more gestures.
 */
package app.ui.misc

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class TrendRefreshListener(private val fragment: TrendListFragment) : OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // onRefresh restarts from page 1; onLoadMore calls refreshData with pageNum unchanged.
        fragment.pageNum = 1
        fragment.loadTrends()
    }
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // pageNum stays as the fragment holds it; this listener never advances it.
        fragment.loadTrends()
    }
}
