/*
 * Shows a paged topic list. lazyLoad starts an automatic refresh, and both refresh and load-more
 * call loadTopics. TopicListResponse then fills topicList, updates the adapter and advances
 * pageNum. pageNum and isLoaded come from BaseLazyFragment and are shared with the response, so
 * the next page requested depends on how many responses have succeeded.
 */
package app.ui.misc

import androidx.recyclerview.widget.RecyclerView
import app.core.BaseLazyFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.adapter.TopicAdapter
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.TopicListModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

class TopicListFragment : BaseLazyFragment() {

    /**
     * Backing list shared by the adapter and TopicListResponse, which clears it on page 1 and
     * appends later pages.
     */
    val topicList = ArrayList<TopicListModel>()
    /**
     * Set in initViews. TopicListResponse reads it when a page arrives.
     */
    lateinit var adapter: BaseQuickAdapter<TopicListModel, BaseViewHolder>

    override fun initViews() {
        adapter = TopicAdapter(topicList, true)
        adapter.onItemClickListener = TopicItemClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.rv).adapter = adapter

        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.srl)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh restarts from page 1. Load more keeps pageNum, which the response has
                // already advanced; for example, it is 2 after the first page succeeds.
                pageNum = 1
                loadTopics(this@TopicListFragment)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadTopics(this@TopicListFragment)
            }
        })
    }

    override fun initData() {}

    override fun lazyLoad() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl).autoRefresh()
    }

    override fun getLayoutId(): Int = R.layout.layout_topic_list

    companion object {
        private fun loadTopics(fragment: TopicListFragment) {
            if (fragment.pageNum == 1) {
                // Re-enables load more in case an earlier empty page turned it off.
                fragment.requireView().findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(false)
            }
            val params = HashMap<String, Any>()
            params["current"] = fragment.pageNum.toString()
            params["size"] = "20"
            // Page size is fixed at 20, and both values are sent as strings.
            val call = NetClient.api.getTopicList(params).compose(NetworkScheduler.compose())
            // bindToLifecycle ends the subscription along with the fragment's lifecycle.
            call.bindToLifecycle(fragment).subscribe(TopicListResponse(fragment))
        }
    }
}
