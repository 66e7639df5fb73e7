/*
 * Binds anchor rows for the combined search results: avatar, nickname with the owner fragment's
 * keyword highlighted, online status, a tag list and follower count. The keyword is read from
 * owner on each bind, so rows bound after it changes use the new value.
 */
package com.daltalin.blbl.ui.fragment

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callorder.MentionTopicHelper
import app.ui.misc.SearchAllFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.adapter.TagAdapter
import com.daltalin.blbl.model.AnchorDetailModel
import com.daltalin.blbl.other.loadAvatar

class SearchResultAllAnchorAdapter(
    val owner: SearchAllFragment,
    layoutResId: Int,
    data: MutableList<AnchorDetailModel>
) :
    BaseQuickAdapter<AnchorDetailModel, BaseViewHolder>(layoutResId, data) {


    override fun convert(helper: BaseViewHolder, item: AnchorDetailModel?) {
        val avatar = helper.getView<ImageView>(R.id.iv_avatar)
        item!!.let {
            avatar.loadAvatar(it.avatar)
            helper.setText(R.id.tv_username, it.nickName)
            // highlight the search keyword inside the nickname
            if (owner.keyword.isNotEmpty()) {
                val nameView = helper.getView<TextView>(R.id.tv_username)
                // The builder wraps the text that setText just wrote, so a recycled row never
                // keeps a highlight from an earlier bind.
                val ssb = SpannableStringBuilder(nameView.text)
                // This is a case-sensitive search for the first match only. For nickname "abcd"
                // and keyword "bc", start is 1 and the span covers 1 to 3.
                val start = nameView.text.indexOf(owner.keyword, 0, false)
                if (start >= 0) {
                    val span = TextAppearanceSpan(nameView.context, R.style.NickName)
                    ssb.setSpan(span, start, start + owner.keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // Assigned even when nothing matched, in which case the plain text is shown
                // unchanged.
                nameView.text = ssb
            }

            //直播状态
            MentionTopicHelper.setStatusText(helper.getView(R.id.tv_status),it.onlineStatus)
            val tagRv:RecyclerView = helper.getView(R.id.rv_tag)
            // A new TagAdapter is built on every bind, so the nested list shows this item's tags
            // and not those of the row bound before.
            val mAdapter = TagAdapter(it.tags)
            tagRv.adapter = mAdapter
            helper.setText(R.id.tv_follow,it.beFollowNum.toString())
        }
    }
}
