/*
 * Shows a paged list of users with their avatar, ID, follower count and a follow button styled by
 * follow state. Loading always goes through loadData, which sends the current page and a page size
 * of 20, and FocusListResponse handles the reply. Pull-to-refresh resets page to 1 first, while
 * load-more reuses whatever page holds. Row taps go to FocusUserClickListener and follow-button
 * taps to FocusItemClickListener. The first load is started by auto-refreshing the layout in
 * initData.
 */
package com.daltalin.blbl.ui.activity

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import app.core.TitleBarActivity
import app.ui.callback.FocusItemClickListener
import app.ui.callback.FocusListResponse
import app.ui.callback.FocusUserClickListener
import app.callorder.MentionTopicHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.base.App
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.FocusUserModel
import com.daltalin.blbl.other.getResColor
import com.daltalin.blbl.other.loadAvatar
import com.daltalin.blbl.other.showBigNum
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_focus_list.*
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

class FocusListActivity : TitleBarActivity() {

    val users:MutableList<FocusUserModel> = mutableListOf()
    lateinit var mAdapter: BaseQuickAdapter<FocusUserModel,BaseViewHolder>
    /**
     * One-based page sent as "current"; only refresh resets it here.
     */
    var page:Int = 1

    override fun getLayoutId(): Int = R.layout.activity_focus_list

    override fun initData() {
        // Auto-refresh fires onRefresh, so the first page loads through the same path as a manual
        // pull.
        srl.autoRefresh()
    }

    override fun initView() {
        mAdapter = object :BaseQuickAdapter<FocusUserModel,BaseViewHolder>(R.layout.item_focus_user,users){
            override fun convert(helper: BaseViewHolder, item: FocusUserModel?) {
                helper.getView<ImageView>(R.id.iv_avatar).loadAvatar(item!!.avatar)
                helper.setText(R.id.tv_name,item.nickName)
                helper.setText(R.id.tv_uid,"ID:${item.userId}")
                // The follower count is shown through showBigNum, not as the raw number.
                helper.setText(R.id.tv_person,item.beFollowNum.showBigNum().toString())
                val tvFocus = helper.getView<TextView>(R.id.tv_focus)
                // A followed user gets a white button with primary-colour text and the
                // "followings" label; otherwise the button has a translucent background, white
                // text and "follow".
                if (item.isFollow){
                    MentionTopicHelper.setDrawable(tvFocus,R.mipmap.followings,Gravity.START)
                    tvFocus.setBackgroundResource(R.drawable.shape_white_10)
                    tvFocus.setTextColor(getResColor(R.color.colorPrimary))
                    tvFocus.text = App.context.getString(R.string.followings)
                }else{
                    MentionTopicHelper.setDrawable(tvFocus,R.mipmap.follow_add,Gravity.START)
                    tvFocus.setBackgroundResource(R.drawable.shape_65_white_10)
                    tvFocus.setTextColor(getResColor(R.color.color_white))
                    tvFocus.text = App.context.getString(R.string.follow)
                }

                // Only the follow button is a child-click target; taps elsewhere on the row reach
                // the item click listener.
                helper.addOnClickListener(R.id.tv_focus)
            }
        }
        mAdapter.onItemClickListener = FocusUserClickListener(this)
        mAdapter.onItemChildClickListener = FocusItemClickListener(this)
        rv.adapter = mAdapter
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // pull to refresh
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                loadData()
            }

            // load more
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData()
            }
        })

    }

    fun loadData(){
        if (page == 1)
            // Clears any earlier end-of-list state so load-more works again after a refresh.
            srl.setNoMoreData(false)
        val params = HashMap<String, Any>()
        // Both values are sent as strings in the request map.
        params["current"] = page.toString()
        params["size"] = "20"
        // The request is scheduled by NetworkScheduler and tied to this activity's lifecycle, so
        // its result is dropped once the activity ends.
        NetClient.api.getFocusList(params)
                .compose(NetworkScheduler.compose())
                .bindToLifecycle(this)
                .subscribe(FocusListResponse(this))
    }
}
