/*
 * Lets the user pick tags for a finished call order and submit them as a comment on the order's
 * anchor. initData starts two requests, the call detail and the tag list, and passes this activity
 * to the response callbacks. showTags fills tagList, which the tag adapter reads directly. The
 * confirm button stays inert until callOrder is set, and it sends only when at least one tag is
 * checked.
 */
package com.daltalin.blbl.ui.activity

import android.widget.Button
import android.widget.CheckedTextView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.TitleBarActivity
import app.ui.callback.CallOrderResponse
import app.ui.callback.TagItemClickListener
import app.ui.callback.UserOrderMoreClickListener
import app.ui.callback.UserOrderResponse
import app.ui.callback.UserOrderTagsResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.CallOrderModel
import com.daltalin.blbl.model.TagModel
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.other.setOnLoginClickDelay
import com.daltalin.blbl.other.toast
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

class UserOrderActivity : TitleBarActivity() {

    override fun getLayoutId() = R.layout.activity_user_order

    lateinit var tagAdapter : BaseQuickAdapter<TagModel, BaseViewHolder>
    val tagList = arrayListOf<TagModel>()
    var orderId = ""
    var callOrder : CallOrderModel? = null

    override fun initView() {
        // The adapter is backed by tagList itself, so any change to that list must be followed by
        // notifyDataSetChanged. Each tag's checked flag sets both the view's checked state and its
        // background.
        tagAdapter = object : BaseQuickAdapter<TagModel, BaseViewHolder>(R.layout.item_tag, tagList){
            override fun convert(helper: BaseViewHolder, item: TagModel?) {
                val tvTag = helper.getView<CheckedTextView>(R.id.tv_name)
                tvTag.text = item!!.label
                tvTag.isChecked = item.checked
                if (item.checked){
                    tvTag.setBackgroundResource(R.drawable.bg_tag_select_item)
                }else{
                    tvTag.setBackgroundResource(R.drawable.bg_tag_normal_item)
                }
            }
        }
        tagAdapter.setOnItemClickListener(TagItemClickListener(this@UserOrderActivity))
        findViewById<RecyclerView>(R.id.rv_tag).adapter = tagAdapter

        // The tap is ignored while callOrder is null. Checked tag ids are joined in list order.
        // For example, ids 3 and 7 build "3,7,", and the trailing comma is cut to give "3,7".
        findViewById<Button>(R.id.layout_confirm).setOnLoginClickDelay {
            callOrder?: return@setOnLoginClickDelay
            val tagBuilder = StringBuilder()
            tagList.forEach {
                if(it.checked){
                    tagBuilder.append("${it.id},")
                }
            }
            var tagValue = when{
                tagBuilder.isNotEmpty() -> {
                    if (tagBuilder.endsWith(",")){
                        tagBuilder.substring(0,tagBuilder.length-1)
                    }else{
                        tagBuilder.toString()
                    }
                }
                else -> ""
            }
            // The string is empty only when no tag is checked, and then no request is sent.
            if (tagValue.isEmpty()){
                toast(R.string.base_tag_should_select_at_least_one_item)
                return@setOnLoginClickDelay
            }
            // The comment is keyed by the anchor's id from callOrder, not by orderId.
            NetClient.api.comentAnchor(callOrder!!.anchorId.toString(),tagValue)
                .compose(NetworkScheduler.compose())
                .bindToLifecycle(this)
                .subscribe(UserOrderResponse(this,this))
        }
    }

    override fun initData() {
        // A missing "id" extra becomes an empty string, and that is still sent to queryCallDetail.
        orderId = intent.getStringExtra("id") ?: ""
        NetClient.api.queryCallDetail(orderId)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(CallOrderResponse(this,this))

        NetClient.api.getTags("1")
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(UserOrderTagsResponse(this,this))
    }

    /**
     * Returns the checked tags in display order, or an empty list when none are checked.
     */
    fun getCheckedTags() : ArrayList<TagModel>{
        val result = arrayListOf<TagModel>()
        tagList.forEach {
            if(it.checked){
                result.add(it)
            }
        }
        return result
    }

    /**
     * Appends to tagList instead of replacing it. With 25 tags, the first 20 are shown and the
     * more-layout's listener receives all 25. With 20 or fewer, every tag is shown.
     */
    fun showTags(result: List<TagModel>) {
        when {
            result.size > 20 -> {
                tagList.addAll(result.subList(0,20))
                findViewById<LinearLayout>(R.id.layout_more).setGone(true)
                findViewById<LinearLayout>(R.id.layout_more).setOnClickListener(UserOrderMoreClickListener(this, result))
            }
            else -> {
                tagList.addAll(result)
                findViewById<LinearLayout>(R.id.layout_more).setGone(false)
            }
        }
        tagAdapter.notifyDataSetChanged()
    }
}
