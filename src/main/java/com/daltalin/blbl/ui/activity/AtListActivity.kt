/*
 * Shows a paged list of AtUserModel entries with pull-to-refresh and load-more. The adapter
 * renders the users list in place, the refresh layout's listener drives loadData, and loadData
 * sends a page request whose result goes to AtUserListResponse along with this activity. initData
 * starts everything with autoRefresh, which lands in onRefresh, so it needs the listener set up in
 * initView.
 */
package com.daltalin.blbl.ui.activity

import android.widget.ImageView
import app.core.TitleBarActivity
import app.ui.callback.AtItemClickListener
import app.ui.callback.AtUserListResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.AtUserModel
import com.daltalin.blbl.other.loadAvatar
import com.daltalin.blbl.utils.DateUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.rx.lifecycle.ext.RxLifecycle
import kotlinx.android.synthetic.main.activity_at_list.*

class AtListActivity : TitleBarActivity() {
    // The adapter is built on this very list, so its rows reflect whatever is put here.
    val users = arrayListOf<AtUserModel>()
    lateinit var mAdapter: BaseQuickAdapter<AtUserModel, BaseViewHolder>
    var currentPage = 1
    override fun initData() {
        srl.autoRefresh()
    }

    override fun initView() {

        mAdapter = object : BaseQuickAdapter<AtUserModel, BaseViewHolder>(R.layout.item_at_user, users) {
            override fun convert(helper: BaseViewHolder, item: AtUserModel) {
                helper.getView<ImageView>(R.id.iv_avatar).loadAvatar(item.avatar)
                helper.setText(R.id.tv_nick_name, item.nickName)
                helper.setText(R.id.tv_content, item.content)
                // atTime is formatted as a full timestamp string before it is passed to
                // DateUtil.getSimpleTime.
                val timeString = DateUtil.getSimpleTime(DateUtil.format(item.atTime, "yyyy-MM-dd HH:mm:ss"))
                // Types other than 0 and 1 skip setting tv_at_type.
                when (item.atType) {
                    0 -> helper.setText(R.id.tv_at_type, getString(R.string.at_type_comment, timeString))
                    1 -> helper.setText(R.id.tv_at_type, getString(R.string.at_type_comment_reply, timeString))
                    else -> {
                    }
                }
            }
        }
        mAdapter.setOnItemClickListener(AtItemClickListener(this))
        rv.adapter = mAdapter
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Requests the page held in currentPage; nothing in this class increments it.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData()

            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                currentPage = 1
                loadData()
            }
        })
    }

    private fun loadData() {
        // Clearing the no-more-data flag on page 1 lets load-more work again after an earlier load
        // ran out.
        if (currentPage == 1) {
            srl.setNoMoreData(false)
        }
        val args = HashMap<String, Any>()
        args["current"] = currentPage.toString()
        args["size"] = "20"
        RxLifecycle.bindLifecycle(NetClient.api.getAtUser(args).compose(NetworkScheduler.compose()), this)
            .subscribe(AtUserListResponse(this))
    }

    override fun getLayoutId() = R.layout.activity_at_list


}
