/*
 * Searches dynamic posts by keyword and pages the results into the trends list. setKeyword stores
 * the keyword and can start a page-1 load. Pull-to-refresh and load-more also call loadTrends, and
 * each successful reply advances pageNum so the next call fetches the following page. The fragment
 * also listens on EventBus for like_trend events and updates the like count and praise flag of
 * matching posts. It registers in initViews and unregisters in onDestroy.
 */
package app.ui.misc

import android.view.View
import android.widget.TextView
import com.daltalin.blbl.R
import com.daltalin.blbl.adapter.TrendAdapter
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.SearchModel
import com.daltalin.blbl.model.TrendModel
import com.daltalin.blbl.other.MessageEvent
import com.daltalin.blbl.other.toast
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.core.BaseLazyFragment
import kotlinx.android.synthetic.main.layout_refresh_rv.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

/**
 * 话题搜索Fragment
 */
class TrendSearchFragment : BaseLazyFragment() {

    /**
     * 设置搜索关键词
     * @param keyword 搜索关键词
     * @param autoRefresh 是否自动刷新
     */
    fun setKeyword(keyword: String, autoRefresh: Boolean = false) {
        // Later loads use this keyword. Without autoRefresh, the shown results stay until the next
        // refresh.
        this.keyword = keyword
        if (autoRefresh) {
            // Page 1 makes a successful reply clear the old results.
            pageNum = 1
            loadTrends()
        }
    }

    private var adapter: TrendAdapter? = null
    var keyword: String = ""

    private val trends = ArrayList<TrendModel>()

    /**
     * 加载话题数据
     */
    fun loadTrends() {
        // 请求搜索API
        val param = hashMapOf<String, Any>(
            "keyword" to keyword,
            "code" to "dynamic",
            "current" to pageNum,
            "size" to 20
        )
        NetClient.api.search(param).compose(NetworkScheduler.compose()).bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<SearchModel>>() {
                override fun success(data: RestResult<SearchModel>) {
                    if (data.isSuccess) {
                        // Clearing happens only on a successful reply, so a failed refresh keeps
                        // the previous items on screen.
                        if (pageNum == 1) {
                            srl.setNoMoreData(false)
                            trends.clear()
                        }
                        val search = data.data
                        val list = search?.dynamicListVos?.records
                        // An empty page after page 1 means the end was reached. An empty first
                        // page instead shows the empty view with a message.
                        if (list.isNullOrEmpty()) {
                            if (pageNum != 1) {
                                srl.setNoMoreData(true)
                            } else {
                                adapter!!.setEmptyView(View.inflate(context!!, R.layout.layout_empty, null).apply {
                                    findViewById<TextView>(R.id.tv).text = "妹有动态~"
                                })
                            }
                        } else {
                            trends.addAll(list)
                        }
                        adapter?.notifyDataSetChanged()
                        // pageNum advances after every successful reply, even an empty one. For
                        // example, after page 1 succeeds, pageNum is 2 and load-more asks for
                        // current=2.
                        pageNum++
                    } else {
                        toast(data.message)
                    }
                    // isLoaded is set after any server reply, including one that is not a success.
                    isLoaded = true
                }

                // Both indicators are stopped, whichever of refresh or load-more started this
                // request.
                override fun end() {
                    srl.finishRefresh()
                    srl.finishLoadMore()
                }

                override fun failure(code: Int, errorModel: ErrorModel) {
                }
            })
    }

    override fun initViews() {
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        adapter = TrendAdapter(trends)
        adapter!!.setOnItemClickListener(TrendItemClickListener(this))
        rv.adapter = adapter
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 1
                loadTrends()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadTrends()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: MessageEvent) {
        // Only like_trend is handled; other event types are ignored.
        when (event.type) {
            "like_trend" -> {
                // 点赞/取消动态事件
                trends.forEach { trend ->
                    if (event.data == trend.id) {
                        // 找到点赞的动态
                        if (event.status) {
                            // A true status counts a like: a post with likeNum 5 becomes 6 and is
                            // marked praised. A false status takes one off and clears praise.
                            trend.likeNum++
                            trend.praise = true
                        } else {
                            trend.likeNum--
                            trend.praise = false
                        }
                        // The list is redrawn for each matching post.
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun lazyLoad() {
        // autoRefresh runs onRefresh, which loads page 1.
        srl.autoRefresh()
    }

    override fun getLayoutId() = R.layout.layout_refresh_rv

    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
