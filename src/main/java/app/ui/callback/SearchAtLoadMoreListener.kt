package app.ui.callback

import com.daltalin.blbl.ui.activity.SearchAtActivity

/**
 * SearchAtActivity 加载监听：以 false 调用 refreshUsers。
 */
class SearchAtLoadMoreListener(private val activity: SearchAtActivity) : d.p.a.b.d.d.e {
    override fun c(it: d.p.a.b.d.b.f) {
        SearchAtActivity.refreshUsers(activity, false)
    }
}
