/*
 * Shows a paged list of comments in a RecyclerView inside a SmartRefreshLayout. initView builds
 * the adapter over items and sends both pull-to-refresh and load-more to loadEx. initData then
 * calls autoRefresh, whose onRefresh resets page to 1 and issues the first request. Each request
 * asks getCommentList for 20 rows of the current page and is bound to this activity's lifecycle
 * through RxLifecycle. Its result goes to CommentListResponse, which gets this activity and so can
 * reach the public items, adapter and page.
 */
package com.daltalin.blbl.ui.activity

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.CommentUserModel
import com.daltalin.blbl.other.loadAvatar
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import app.ui.callback.CommentItemClickListener
import app.ui.callback.CommentListResponse
import app.core.TitleBarActivity
import app.rx.lifecycle.ext.RxLifecycle
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 评论列表
 */
class CommentListActivity : TitleBarActivity() {

    /**
     * Passed to the adapter as its data list, so rows change only after this list changes and the
     * adapter is notified.
     */
    val items = ArrayList<CommentUserModel>()
    lateinit var adapter: BaseQuickAdapter<CommentUserModel, BaseViewHolder>
    /**
     * One-based page number sent as "current"; onRefresh sets it back to 1, and nothing in this
     * class increases it.
     */
    var page = 1

    override fun getLayoutId(): Int =
        R.layout.activity_with_recycler

    override fun initData() {
        findViewById<SmartRefreshLayout>(R.id.srl).autoRefresh()
    }

    override fun initView() {
        adapter = object : BaseQuickAdapter<CommentUserModel, BaseViewHolder>(R.layout.list_item_comment, items) {

            override fun convert(helper: BaseViewHolder, item: CommentUserModel) {
                val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
                ivAvatar.loadAvatar(item.avatar)
                helper.setText(R.id.tv_nick_name, item.nickName)
                    .setText(R.id.tv_comment_content, item.content)

                // Types 0 and 1 pick the hint text; any other value sets no hint for this row.
                when (item.commentType) {
                    0 -> {
                        helper.setText(R.id.tv_comment_hint, getString(R.string.comment_user_video))
                    }

                    1 -> {
                        helper.setText(R.id.tv_comment_hint, getString(R.string.comment_user_reply))
                    }
                }

                helper.setText(R.id.tv_be_commented_content, item.beContent)
                    .setText(R.id.tv_comment_time, item.commentTime)
            }
        }
        adapter.onItemClickListener = CommentItemClickListener(this)
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.adapter = adapter

        val srl = findViewById<SmartRefreshLayout>(R.id.srl)
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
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
        // A new first page clears the no-more-data flag, so load-more can fire again after an
        // earlier load reached the end.
        if (page == 1) {
            findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(false)
        }

        val params = HashMap<String, Any>()
        params["current"] = page.toString()
        params["size"] = "20"
        val call = NetClient.api.getCommentList(params).compose(NetworkScheduler.compose())
        RxLifecycle.bindLifecycle(call, this).subscribe(CommentListResponse(this))
    }

}
