/*
 * Lists the user's fans with pull-to-refresh and load-more paging. autoRefresh in initData
 * triggers onRefresh, which resets page to 1 and calls loadEx. loadEx requests 20 fans of the
 * current page from getFans, binds the call to this activity's lifecycle and hands the result to
 * FansListCallback with this activity. Row taps go to the shared FansItemClickListener, and
 * follow-button taps go to FansChildClickListener.
 */
package com.daltalin.blbl.ui.activity

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.base.App
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.FansUserModel
import com.daltalin.blbl.other.loadAvatar
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import app.ui.callback.FansItemClickListener
import app.ui.callback.FansChildClickListener
import app.ui.callback.FansListCallback
import app.core.TitleBarActivity
import app.rx.lifecycle.ext.RxLifecycle
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 我的粉丝
 */
class FansListActivity : TitleBarActivity() {
    val items = ArrayList<FansUserModel>()
    lateinit var adapter: BaseQuickAdapter<FansUserModel, BaseViewHolder>
    /**
     * One-based page sent as "current"; onRefresh resets it to 1.
     */
    var page = 1

    override fun getLayoutId(): Int =
        R.layout.activity_with_recycler


    override fun initData() {
        findViewById<SmartRefreshLayout>(R.id.srl).autoRefresh()
    }

    override fun initView() {
        adapter = object : BaseQuickAdapter<FansUserModel, BaseViewHolder>(R.layout.list_item_fans, items) {

            override fun convert(helper: BaseViewHolder, item: FansUserModel) {
                val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
                ivAvatar.loadAvatar(item.avatar)
                helper.setText(R.id.tv_nick_name, item.nickName)
                    .setText(R.id.tv_follow_time, item.followTime)
                    .setGone(R.id.iv_anchor_sign, item.isIsAnchor)
                    .setGone(R.id.tv_follow, item.userId != App.user!!.id)
                    .addOnClickListener(R.id.tv_follow)

            }
        }
        adapter.onItemClickListener = FansItemClickListener
        adapter.onItemChildClickListener = FansChildClickListener(this)
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.adapter = adapter

        findViewById<SmartRefreshLayout>((R.id.srl)).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadEx()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                loadEx()
            }
        })
    }


    private fun loadEx() {
        // A refresh clears the no-more-data flag, so load-more works again.
        if (page == 1) {
            findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(false)
        }
        val params = HashMap<String, Any?>()
        params.put("current", page.toString())
        params.put("size", "20")
        val call = NetClient.api.getFans(params).compose(NetworkScheduler.compose())
        RxLifecycle.bindLifecycle(call, this).subscribe(FansListCallback(this))
    }

}
