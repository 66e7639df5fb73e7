package com.daltalin.blbl.ui.activity

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import app.core.TitleBarActivity
import app.ui.callback.FocusItemClickListener
import app.ui.callback.FocusListResponse
import app.ui.callback.FocusUserClickListener
import app.core.shared.util.TextViewUtil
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
import d.p.a.b.d.b.f
import d.p.a.b.d.d.h
import d.r.b.d.K
import kotlinx.android.synthetic.main.activity_focus_list.*

class FocusListActivity : TitleBarActivity() {

    val users:MutableList<FocusUserModel> = mutableListOf()
    lateinit var mAdapter: BaseQuickAdapter<FocusUserModel,BaseViewHolder>
    // Pages start at 1. Pull-to-refresh resets to 1, while load-more sends whatever value page
    // holds.
    var page:Int = 1

    override fun getLayoutId(): Int = R.layout.activity_focus_list

    override fun initData() {
        srl.i()
    }

    override fun initView() {
        mAdapter = object :BaseQuickAdapter<FocusUserModel,BaseViewHolder>(R.layout.item_focus_user,users){
            override fun convert(helper: BaseViewHolder, item: FocusUserModel?) {
                helper.getView<ImageView>(R.id.iv_avatar).loadAvatar(item!!.avatar)
                helper.setText(R.id.tv_name,item.nickName)
                helper.setText(R.id.tv_uid,"ID:${item.userId}")
                helper.setText(R.id.tv_person,item.beFollowNum.showBigNum().toString())
                val tvFocus = helper.getView<TextView>(R.id.tv_focus)
                // Both branches set the drawable, background, text colour and text, because
                // recycled rows keep the previous row's look otherwise.
                if (item.isFollow){
                    TextViewUtil.setDrawable(tvFocus,R.mipmap.followings,Gravity.START)
                    tvFocus.setBackgroundResource(R.drawable.shape_white_10)
                    tvFocus.setTextColor(R.color.colorPrimary.getResColor())
                    tvFocus.text = App.context.getString(R.string.followings)
                }else{
                    TextViewUtil.setDrawable(tvFocus,R.mipmap.follow_add,Gravity.START)
                    tvFocus.setBackgroundResource(R.drawable.shape_65_white_10)
                    tvFocus.setTextColor(R.color.color_white.getResColor())
                    tvFocus.text = App.context.getString(R.string.follow)
                }

                // Only the follow button is a child-click target; taps elsewhere in the row go to
                // FocusUserClickListener.
                helper.addOnClickListener(R.id.tv_focus)
            }
        }
        mAdapter.onItemClickListener = FocusUserClickListener(this)
        mAdapter.onItemChildClickListener = FocusItemClickListener(this)
        rv.adapter = mAdapter
        srl.A(object : h {
            // pull to refresh
            override fun a(refreshLayout: f) {
                page = 1
                loadData()
            }

            // load more
            override fun c(refreshLayout: f) {
                loadData()
            }
        })

    }

    fun loadData(){
        if (page == 1)
            srl.y(false)
        val params = HashMap<String, Any>()
        // Paging values are sent as strings: current is the page number and size asks for 20 rows.
        params["current"] = page.toString()
        params["size"] = "20"
        NetClient.api.getFocusList(params)
                .c(NetworkScheduler.compose())
                .K(this)
                .a(FocusListResponse(this))
    }
}
