package app.ui.misc

import d.p.a.b.d.b.f
import d.p.a.b.d.d.h

class TrendRefreshListener(private val fragment: TrendListFragment) : h {
    override fun a(refreshLayout: f) {
        // a restarts from page 1; c calls refreshData with pageNum unchanged.
        fragment.pageNum = 1
        fragment.refreshData()
    }
    override fun c(refreshLayout: f) {
        fragment.refreshData()
    }
}
