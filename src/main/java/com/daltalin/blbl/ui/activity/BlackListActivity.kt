/*
 * Shows a paged list of BlackUserModel entries with pull-to-refresh and load-more, using the same
 * page-request pattern as the at-list screen but keeping loadData and showEmptyView in the
 * companion object with the activity passed in. Each row has a remove button whose taps go to
 * BlackListItemChildClick, while whole-row taps go to BlackUserItemClickListener. Responses are
 * handled by BlackListResponse, which receives the activity.
 */
package com.daltalin.blbl.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.TitleBarActivity
import app.ui.callback.BlackListItemChildClick
import app.ui.callback.BlackListResponse
import app.ui.callback.BlackUserItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.BlackUserModel
import com.daltalin.blbl.other.loadAvatar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.rx.lifecycle.ext.RxLifecycle
import kotlinx.android.synthetic.main.activity_at_list.*

class BlackListActivity : TitleBarActivity() {
    val users = arrayListOf<BlackUserModel>()
    lateinit var mAdapter: BaseQuickAdapter<BlackUserModel, BaseViewHolder>
    var currentPage = 1
    override fun initData() {
        srl.autoRefresh()
    }

    override fun initView() {

        mAdapter = object : BaseQuickAdapter<BlackUserModel, BaseViewHolder>(R.layout.item_black_user, users) {
            override fun convert(helper: BaseViewHolder, item: BlackUserModel) {
                helper.getView<ImageView>(R.id.iv_avatar).loadAvatar(item.avatar)
                helper.setText(R.id.tv_nick_name, item.nickName)
                // Registering this child view is what routes taps on tv_remove_black to the
                // child-click listener set below.
                helper.addOnClickListener(R.id.tv_remove_black)
            }
        }
        // Passed as is, with no activity reference, unlike the child-click listener.
        mAdapter.setOnItemClickListener(BlackUserItemClickListener)
        mAdapter.onItemChildClickListener = BlackListItemChildClick(this)
        rv.adapter = mAdapter
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(this@BlackListActivity)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh always restarts from page 1; load-more reuses currentPage as it stands.
                currentPage = 1
                loadData(this@BlackListActivity)
            }
        })
    }

    // Reuses the at-list layout, which matches the activity_at_list synthetic import that provides
    // srl and rv.
    override fun getLayoutId() = R.layout.activity_at_list

    companion object {
        /**
         * This lives in the companion and takes the activity explicitly, which lets it reach
         * currentPage, srl and mAdapter.
         */
        fun loadData(activity: BlackListActivity) {
            if (activity.currentPage == 1) {
                activity.srl.setNoMoreData(false)
            }
            val args = HashMap<String, Any>()
            args["current"] = activity.currentPage.toString()
            // Fixed page size of 20 items per request.
            args["size"] = "20"
            RxLifecycle.bindLifecycle(NetClient.api.getBlackList(args).compose(NetworkScheduler.compose()), activity)
                .subscribe(BlackListResponse(activity))
        }


        fun showEmptyView(host: BlackListActivity) {
            // Inflated without a parent; mAdapter must already be initialised by initView, or this
            // lateinit access throws.
            val emptyView = View.inflate(host, R.layout.layout_empty_view, null)
            emptyView.findViewById<TextView>(R.id.tv).text = "暂无拉黑用户"
            host.mAdapter.emptyView = emptyView
        }

    }


}
