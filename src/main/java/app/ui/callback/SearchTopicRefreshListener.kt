/*
 * When the refresh layout asks for more items, it calls SearchTopicActivity's static refreshTopics
 * with the held activity.
 */
package app.ui.callback

import com.daltalin.blbl.ui.activity.SearchTopicActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

class SearchTopicRefreshListener(val activity: SearchTopicActivity) : OnLoadMoreListener {

    override fun onLoadMore(it: RefreshLayout) {
        SearchTopicActivity.refreshTopics(activity)
    }
}
