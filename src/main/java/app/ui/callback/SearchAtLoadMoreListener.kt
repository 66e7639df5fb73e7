/*
 * Turns a load-more gesture on SearchAtActivity into refreshUsers with false.
 */
package app.ui.callback

import com.daltalin.blbl.ui.activity.SearchAtActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

/**
 * SearchAtActivity 加载监听：以 false 调用 refreshUsers。
 */
class SearchAtLoadMoreListener(private val activity: SearchAtActivity) : OnLoadMoreListener {
    override fun onLoadMore(it: RefreshLayout) {
        SearchAtActivity.refreshUsers(activity, false)
    }
}
