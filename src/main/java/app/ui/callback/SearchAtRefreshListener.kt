package app.ui.callback

import com.daltalin.blbl.ui.activity.SearchAtActivity

/**
 * SearchAtActivity 刷新监听：以 true 调用 refreshUsers。
 */
class SearchAtRefreshListener(private val activity: SearchAtActivity) : d.p.a.b.d.d.g_2 {
    override fun a(it: d.p.a.b.d.b.f) {
        SearchAtActivity.refreshUsers(activity, true)
    }
}
