/*
 * Anchor search results page. setKeyword stores the term and can restart at page 1, and
 * loadAnchors sends the keyword, pageNum and a page size of 20, then appends the returned anchors.
 * Pull-to-refresh resets pageNum to 1, while load-more keeps it, since pageNum already points at
 * the next page after each successful response. The adapter shares the anchors list, so changes
 * show after notifyDataSetChanged.
 */
package app.ui.misc

import app.rx.lifecycle.ext.bindLifecycle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseLazyFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.AnchorDetailModel
import com.daltalin.blbl.model.SearchModel
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.fragment.SearchResultAnchorAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class SearchAnchorFragment : BaseLazyFragment() {

    /**
     * Read on every load, so a new keyword set without refresh applies only to the next request.
     */
    var keyword = ""

    /**
     * The adapter's backing list; it is cleared on page 1 and appended to on later pages.
     */
    private val anchors = ArrayList<AnchorDetailModel>()
    private var anchorAdapter: BaseQuickAdapter<AnchorDetailModel, BaseViewHolder>? = null

    /**
     * With isRefresh, the search restarts at page 1 right away; otherwise nothing is requested.
     */
    fun setKeyword(keyword: String, isRefresh: Boolean = false) {
        this.keyword = keyword
        if (isRefresh) {
            pageNum = 1
            loadAnchors()
        }
    }

    override fun initData() {}

    override fun initViews() {
        anchorAdapter = SearchResultAnchorAdapter(this, R.layout.item_search_anchor, anchors)
        // Taps open the user detail screen for the tapped anchor.
        anchorAdapter!!.setOnItemClickListener(AnchorItemClickListener(this))
        (findViewCached(R.id.rv) as RecyclerView).adapter = anchorAdapter

        // 下拉刷新、上拉加载更多
        (findViewCached(R.id.srl) as SmartRefreshLayout).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadAnchors()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 1
                loadAnchors()
            }

        })
    }

    /**
     * autoRefresh triggers onRefresh, so the first lazy load starts at page 1.
     */
    override fun lazyLoad() {
        (findViewCached(R.id.srl) as SmartRefreshLayout).autoRefresh()
    }

    private fun loadAnchors() {
        val map = HashMap<String, Any>()
        map["keyword"] = keyword
        map["code"] = "anchor"
        map["current"] = pageNum
        map["size"] = 20

        NetClient.api.search(map)
            .compose(NetworkScheduler.compose())
            .bindLifecycle(this)
            .subscribe(object : NetResponse<RestResult<SearchModel>>() {

                // Stops both indicators, whichever of refresh or load-more started the request.
                override fun end() {
                    (findViewCached(R.id.srl) as SmartRefreshLayout).finishRefresh()
                    (findViewCached(R.id.srl) as SmartRefreshLayout).finishLoadMore()
                }

                override fun success(data: RestResult<SearchModel>) {
                    // On a failed result pageNum is not advanced, so the next load asks for the
                    // same page again.
                    if (!data.isSuccess) {
                        data.message.toast()
                        isLoaded = true
                        return
                    }
                    // On page 1, a no-more-data state left by an earlier search is cleared so
                    // load-more works again.
                    if (pageNum == 1) {
                        (findViewCached(R.id.srl) as SmartRefreshLayout).setNoMoreData(false)
                        anchors.clear()
                    }
                    // For an empty page after page 1, no more data is marked; on page 1 the list
                    // is already cleared and the empty view is shown.
                    if (data.data?.anchorListVos?.records.isNullOrEmpty()) {
                        if (pageNum != 1) {
                            (findViewCached(R.id.srl) as SmartRefreshLayout).setNoMoreData(true)
                        } else {
                            val emptyView = View.inflate(context!!, R.layout.view_empty, null)
                            emptyView.findViewById<TextView>(R.id.tv).text = "妹有伴聊~"
                            anchorAdapter!!.setEmptyView(emptyView)
                        }
                    } else {
                        anchors.addAll(data.data!!.anchorListVos.records)
                    }
                    anchorAdapter?.notifyDataSetChanged()
                    // Advanced even when the page was empty. For example, a refresh sends
                    // current=1 and leaves pageNum at 2 for the next load-more.
                    pageNum++
                    isLoaded = true
                }

                override fun failure(code: Int, errorModel: ErrorModel) {
                }
            })
    }

    override fun getLayoutId(): Int  = R.layout.fragment_search_anchor

    private var viewCache: HashMap<Int, View?>? = null
    override fun releaseViews() {
        viewCache?.clear()
    }

    fun findViewCached(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        if (viewCache!![id] == null) viewCache!![id] = view?.findViewById(id)
        return viewCache!![id]
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }
}
