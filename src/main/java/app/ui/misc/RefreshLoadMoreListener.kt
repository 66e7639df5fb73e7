package app.ui.misc

/** RefreshLoadMoreListener — 刷新与加载更多监听 */
class RefreshLoadMoreListener(private val fragment: PicOrVideoListFragment) : d.p.a.b.d.d.h {
    // 从第一页重新加载
    override fun a(refreshLayout: d.p.a.b.d.b.f) {
        // The page is reset before reloading, otherwise a refresh continues from the current page.
        fragment.pageNum = 1
        fragment.reloadList()
    }

    // 按当前页码继续加载
    override fun c(refreshLayout: d.p.a.b.d.b.f) {
        fragment.reloadList()
    }
}
