/*
 * Turns a pull-to-refresh on SearchAtActivity into refreshUsers with true.
 */
package app.ui.callback

import com.daltalin.blbl.ui.activity.SearchAtActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * SearchAtActivity 刷新监听：以 true 调用 refreshUsers。
 */
class SearchAtRefreshListener(private val activity: SearchAtActivity) : OnRefreshListener {
    override fun onRefresh(it: RefreshLayout) {
        SearchAtActivity.refreshUsers(activity, true)
    }
}
