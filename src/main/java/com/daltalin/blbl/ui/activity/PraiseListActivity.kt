/*
 * Shows a paged list of users who praised content, drawn through a BaseQuickAdapter that is backed
 * by praiseUsers. Pull-to-refresh resets page to 1 and load-more keeps it, and both go through
 * loadPraisePage. That function posts "current" and "size" to getPraiseUser and hands the result
 * to PraiseListResponse, bound to this activity's lifecycle. initData starts the first load by
 * triggering an automatic refresh, so the list stays empty until that response arrives.
 */
package com.daltalin.blbl.ui.activity

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.PraiseUserModel
import com.daltalin.blbl.other.loadAvatar
import app.core.TitleBarActivity
import app.ui.callback.PraiseItemClickListener
import app.ui.callback.PraiseListResponse
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_praise_list.*
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

class PraiseListActivity : TitleBarActivity() {
    var page = 1
    /**
     * Passed to the adapter as its data list, so the rows shown come from this list.
     */
    val praiseUsers = ArrayList<PraiseUserModel>()
    lateinit var mAdapter: BaseQuickAdapter<PraiseUserModel, BaseViewHolder>

    override fun getLayoutId(): Int = R.layout.activity_praise_list
    override fun initView() {
        mAdapter = object : BaseQuickAdapter<PraiseUserModel, BaseViewHolder>(R.layout.item_praise, praiseUsers) {
            override fun convert(helper: BaseViewHolder, item: PraiseUserModel?) {
                val avatar: ImageView = helper.getView(R.id.iv_avatar)
                // The item!! throws NullPointerException if the adapter ever binds a null item.
                avatar.loadAvatar(item!!.avatar)
                helper.setText(R.id.txt_nick, item.nickName)
                helper.setText(R.id.txt_time, item.praiseTime)
                helper.setText(R.id.txt_content, item.content)
                // praiseType 1 and 2 pick the action label; other values set no action text here.
                when (item.praiseType) {
                    1 -> helper.setText(R.id.txt_action, getString(R.string.praise_act_comment))
                    2 -> helper.setText(R.id.txt_action, getString(R.string.praise_act_post))
                }
            }
        }
        mAdapter.onItemClickListener = PraiseItemClickListener(this)
        rv.adapter = mAdapter
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting before the call makes loadPraisePage request the first page and clear
                // the no-more-data state.
                page = 1
                loadPraisePage(this@PraiseListActivity)
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more sends whatever value page currently holds, without resetting it.
                loadPraisePage(this@PraiseListActivity)
            }
        })
    }

    override fun initData() {
        srl.autoRefresh()
    }

    companion object {
        @JvmStatic
        fun loadPraisePage(activity: PraiseListActivity) {
            if (activity.page == 1) {
                // On the first page, any earlier "no more data" state of the refresh layout is
                // cleared so load-more can fire again.
                activity.srl.setNoMoreData(false)
            }
            val map = HashMap<String, Any>()
            // Values are sent as strings, so page 3 sends current="3" with size="20".
            map["current"] = activity.page.toString()
            map["size"] = "20"
            NetClient.api.getPraiseUser(map)
                .compose(NetworkScheduler.compose()).bindToLifecycle(activity)
                .subscribe(PraiseListResponse(activity))
        }
    }
}
