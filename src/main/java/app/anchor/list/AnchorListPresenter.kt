/*
 * Connects a list screen's pull-to-refresh layout to a two-column grid of anchors that are loaded
 * page by page from the recommend-anchor endpoint. refreshData must run first, since it sets both
 * refresh listeners and creates the lateinit adapter that the other methods use. A refresh resets
 * the view's page to 1 and loads it, and load-more fetches whatever page the view currently holds.
 * When the extras "type" is 1 and App.location is null, location permission is requested before
 * loading. The anchors list is shared with the adapter: it is cleared on page 1, appended on later
 * pages, and the page counter advances after each successful response.
 */
package app.anchor.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.adapter.LiveAdapter
import com.daltalin.blbl.base.App
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.AnchorDetailModel
import com.daltalin.blbl.model.BasePageModel
import com.daltalin.blbl.other.ActivityBuilder
import com.daltalin.blbl.other.toast
import app.callorder.LocationPermissionHelper.LocationPermissionCallback
import app.mvp.base.BasePresenter
import app.mvp.list.ListContract
import app.mvp.list.ListPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tbruyelle.rxpermissions2.RxPermissions
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

class AnchorListPresenter : BasePresenter<ListContract>(), ListPresenter {
    private lateinit var mAdapter: LiveAdapter
    private val anchors = ArrayList<AnchorDetailModel>()

    override fun refreshData() {
        view.getRefreshLayout().setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (view.getExtras()?.get("type") == 1) {
                    if (App.location == null) {
                        // This permission path applies only to type 1 without a known location; in
                        // each branch, the refresh indicator is finished either directly or later
                        // by loadAnchors' end().
                        RxPermissions(view.getRxActivity())
                            .request(
                                "android.permission.ACCESS_COARSE_LOCATION",
                                "android.permission.ACCESS_FINE_LOCATION"
                            )
                            .subscribe(LocationPermissionCallback({
                                if (it) {
                                    showEmptyView()
                                    view.getRefreshLayout().finishRefresh()
                                }
                            }, {
                                if (it) {

                                    resetAndLoad()
                                } else {
                                    view.getRefreshLayout().finishRefresh()
                                    showEmptyView()
                                }
                            }))
                    } else {
                        resetAndLoad()
                    }
                } else {
                    resetAndLoad()
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadAnchors()
            }
        })
        val recyclerView = view.getRecyclerView()
        recyclerView.layoutManager = GridLayoutManager(view.getRxActivity(), 2)
        // The adapter holds the same anchors list that loadAnchors clears and fills, so
        // notifyDataSetChanged alone redraws it; the second argument is true only for type 1.
        mAdapter = LiveAdapter(anchors, view.getExtras()?.get("type") == 1)
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                // The cast holds because the adapter is built over anchors, which only contains
                // AnchorDetailModel.
                val item = adapter.getItem(position) as AnchorDetailModel
                // The qualified receiver is needed because the listener's own View parameter is
                // also named view and shadows the presenter's view.
                ActivityBuilder.startUserDetailActivity(
                    this@AnchorListPresenter.view.getRxActivity(),
                    item.id.toString()
                )
            }
        })
        recyclerView.adapter = mAdapter
    }

    private fun resetAndLoad() {
        // The page is set to 1 before the request so that success() sees page 1, clears old
        // anchors and resets no-more-data; reloadData runs right after the request is issued, not
        // after its response.
        view.setPage(1)
        loadAnchors()
        view.reloadData()
    }

    private fun showEmptyView() {
        // Used only on the location-refusal paths, with the location_refuse text.
        val emptyView = View.inflate(
            view.getRxActivity(),
            R.layout.view_empty_view_anchor, null
        )
        val tvMsg = emptyView.findViewById<TextView>(R.id.tv)
        tvMsg.text = view.getRxActivity().getString(R.string.location_refuse)
        mAdapter.emptyView = emptyView
    }

    fun loadAnchors() {
        val refreshLayout = view.getRefreshLayout()
        // The view's extras map is sent as the request's parameters and must be non-null, or this
        // throws.
        val extras = view.getExtras()!!
        NetClient.api.getRecommendAnchor(extras).compose(NetworkScheduler.compose())
            .let { it.bindToLifecycle(view.getRxActivity()) }
            .subscribe(object : NetResponse<RestResult<BasePageModel<AnchorDetailModel>>>() {
                override fun end() {
                    // Both indicators are finished because the same request serves refresh and
                    // load-more.
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                }

                override fun success(baseData: RestResult<BasePageModel<AnchorDetailModel>>) {
                    if (baseData.isSuccess) {
                        val list = baseData.data?.records
                        val refreshLayout = view.getRefreshLayout()
                        val currentPage = view.getCurrentPage()

                        // Trace: a refresh sets page 1, clears anchors, adds 20 records and moves
                        // to page 2; a later load-more on page 2 that returns nothing only sets
                        // no-more-data and keeps the 20.
                        if (currentPage == 1) {
                            refreshLayout.setNoMoreData(false)
                            anchors.clear()
                        }

                        if (list == null || list.isEmpty()) {
                            if (currentPage != 1) {
                                refreshLayout.setNoMoreData(true)
                            } else {
                                // An empty first page shows the "暂无伴聊" message instead of a blank
                                // grid.
                                val emptyView =
                                    View.inflate(view.getRxActivity(), R.layout.view_empty_view_anchor, null)
                                val tvMsg =
                                    emptyView.findViewById<TextView>(R.id.tv)
                                tvMsg.text = "暂无伴聊"
                                mAdapter.emptyView = emptyView
                            }
                        } else {
                            anchors.addAll(list)
                            // setLoadingMore is only called with true after a non-empty page.
                            view.setLoadingMore(true)
                        }
                        // The page advances even after an empty response, so page 2 returning
                        // nothing moves the counter to 3.
                        view.setPage(view.getCurrentPage() + 1)
                        mAdapter.notifyDataSetChanged()
                    } else if (baseData.code == 403) {
                        val emptyView = View.inflate(
                            view.getRxActivity(),
                            R.layout.view_empty_view_anchor, null
                        )
                        val tvMsg = emptyView.findViewById<TextView>(R.id.tv)
                        tvMsg.text = view.getRxActivity().getString(R.string.not_login)
                        mAdapter.emptyView = emptyView
                    } else {
                        // Any other unsuccessful result only shows the server's message.
                        toast(baseData.message)
                    }
                }

                override fun failure(
                    code: Int,
                    model: ErrorModel
                ) {
                }


            })
    }

}
