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
import app.callorder.LocationPermissionCallback
import app.mvp.base.BasePresenter
import app.mvp.list.ListContract
import app.mvp.list.ListPresenter
import d.p.a.b.d.b.f
import d.p.a.b.d.d.h
import d.q.a.e

/**
 * Loads recommended anchors page by page into a two-column grid. List type 1 needs the device
 * location.
 */
class AnchorListPresenter : BasePresenter<ListContract>(), ListPresenter {
    private lateinit var mAdapter: LiveAdapter
    private val anchors = ArrayList<AnchorDetailModel>()

    override fun refreshData() {
        view.refreshLayout.A(object : h {
            override fun a(refreshLayout: f) {
                // For type 1 without a known location, permission is requested first. Loading only
                // starts when the second callback gets true. Otherwise the location_refuse message
                // is shown.
                if (view.extras["type"] == 1) {
                    if (App.location == null) {
                        e(view.getRxActivity())
                            .a(
                                "android.permission.ACCESS_COARSE_LOCATION",
                                "android.permission.ACCESS_FINE_LOCATION"
                            )
                            .i(LocationPermissionCallback({
                                if (it) {
                                    showEmptyView()
                                    view.refreshLayout.q()
                                }
                            }, {
                                if (it) {

                                    resetAndLoad()
                                } else {
                                    view.refreshLayout.q()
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

            // Loading more reuses the current page counter, so no reset happens here.
            override fun c(refreshLayout: f) {
                loadAnchors()
            }
        })
        val recyclerView = view.recyclerView
        recyclerView.layoutManager = GridLayoutManager(view.getRxActivity(), 2)
        // The adapter is told whether this is the type 1 list.
        mAdapter = LiveAdapter(anchors, view.extras["type"] == 1)
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                // Every item is an AnchorDetailModel, since the adapter is built only from
                // anchors.
                val item = adapter.getItem(position) as AnchorDetailModel
                ActivityBuilder.startUserDetailActivity(
                    this@AnchorListPresenter.view.getRxActivity(),
                    item.id.toString()
                )
            }
        })
        recyclerView.adapter = mAdapter
    }

    private fun resetAndLoad() {
        // The page has to be 1 before loading, because the success branch clears anchors only for
        // page 1.
        view.setPage(1)
        loadAnchors()
        view.reloadData()
    }

    private fun showEmptyView() {
        val emptyView = View.inflate(
            view.getRxActivity(),
            R.layout.view_empty_view_anchor, null
        )
        val tvMsg = emptyView.findViewById<TextView>(R.id.tv)
        tvMsg.text = view.getRxActivity().getString(R.string.location_refuse)
        mAdapter.emptyView = emptyView
    }

    fun loadAnchors() {
        val refreshLayout = view.refreshLayout
        val extras = view.extras
        NetClient.api.getRecommendAnchor(extras).c(NetworkScheduler.compose())
            .let { d.r.b.d.f.K(it, view.getRxActivity()) }
            .a(object : NetResponse<RestResult<BasePageModel<AnchorDetailModel>>>() {
                override fun end() {
                    refreshLayout.q()
                    refreshLayout.j()
                }

                override fun success(baseData: RestResult<BasePageModel<AnchorDetailModel>>) {
                    if (baseData.isSuccess) {
                        val list = baseData.data?.records
                        val refreshLayout = view.refreshLayout
                        val currentPage = view.currentPage

                        // Page 1 replaces the list, while later pages append to it.
                        if (currentPage == 1) {
                            refreshLayout.y(false)
                            anchors.clear()
                        }

                        // An empty page 1 shows the "no anchors" empty view. An empty later page
                        // only marks the end of the list.
                        if (list == null || list.isEmpty()) {
                            if (currentPage != 1) {
                                refreshLayout.y(true)
                            } else {
                                val emptyView =
                                    View.inflate(view.getRxActivity(), R.layout.view_empty_view_anchor, null)
                                val tvMsg =
                                    emptyView.findViewById<TextView>(R.id.tv)
                                tvMsg.text = "暂无伴聊"
                                mAdapter.emptyView = emptyView
                            }
                        } else {
                            anchors.addAll(list)
                            // setHasMore is only called with true after a non-empty page.
                            view.setHasMore(true)
                        }
                        // The page counter advances even when the result is empty.
                        view.setPage(view.currentPage + 1)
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
                        toast(baseData.message)
                    }
                }

                // Failures show nothing. end() still runs its two refresh-layout calls.
                override fun failure(
                    code: Int,
                    model: ErrorModel
                ) {
                }


            })
    }

}
