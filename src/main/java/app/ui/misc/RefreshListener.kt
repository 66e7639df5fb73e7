package app.ui.misc

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class RefreshListener(val owner: UserPicVideoFragment) : OnRefreshLoadMoreListener {
  override fun onRefresh(refreshLayout: RefreshLayout) {
    // onRefresh resets to the first page before reloading; onLoadMore reloads with the current pageNum.
    owner.pageNum = 1
    owner.loadPage()
  }
  override fun onLoadMore(refreshLayout: RefreshLayout) {
    owner.loadPage()
  }
}
