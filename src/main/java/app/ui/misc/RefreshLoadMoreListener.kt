/*
 * Drives paging of the picture/video list. A refresh resets pageNum to 1 before fetching, while
 * load-more fetches with whatever page number the fragment currently holds.
 */
package app.ui.misc

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/** RefreshLoadMoreListener — 刷新与加载更多监听 */
class RefreshLoadMoreListener(private val fragment: PicOrVideoListFragment) : OnRefreshLoadMoreListener {
    // 从第一页重新加载
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.pageNum = 1
        fragment.fetchPage()
    }

    // 按当前页码继续加载
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.fetchPage()
    }
}
