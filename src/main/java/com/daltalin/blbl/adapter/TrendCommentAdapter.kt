/*
 * Binds comment rows for both top-level comments and inner replies, selected by isInnerComment.
 * Top-level rows show the floor number, the like control and, while replies remain to load, a
 * reply-count button. Inner rows hide these, and when the comment answers someone they prefix the
 * reply target's name in the primary color. The final text then goes through
 * MentionTopicHelper.setRichText with the spans already applied.
 */
package com.daltalin.blbl.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.model.TrendCommentModel
import com.daltalin.blbl.other.loadAvatar
import com.daltalin.blbl.other.setOnClickDelay
import com.daltalin.blbl.other.getResColor
import com.daltalin.blbl.utils.DateUtil
import app.ui.adapter.TrendPraiseClickListener
import app.callorder.TextDrawableHelper
import app.callorder.MentionTopicHelper

class TrendCommentAdapter(list: List<TrendCommentModel>, val isInnerComment: Boolean = false) :
    BaseQuickAdapter<TrendCommentModel, BaseViewHolder>(R.layout.item_talk_comment, list) {

    override fun convert(helper: BaseViewHolder, item: TrendCommentModel) {
        helper.getView<ImageView>(R.id.iv_avatar).loadAvatar(item.avatar)


        helper.setText(
            R.id.tv_time,
            DateUtil.getSimpleTime(DateUtil.format(item.createTime, "yyyy-MM-dd HH:mm:ss"))
        )
        val tvPraise = helper.getView<TextView>(R.id.tv_praise)
        TextDrawableHelper.setCountWithState(tvPraise, item.isPraise, item.likeNum)
        // Like taps are handled directly by TrendPraiseClickListener, which gets this adapter, the
        // view and the item.
        tvPraise.setOnClickDelay(TrendPraiseClickListener(this, tvPraise, item))

        helper.setText(R.id.tv_name, item.nickName)
        helper.setText(R.id.tv_layer, "#${item.layer}")
        helper.setGone(R.id.tv_layer, !isInnerComment)
        helper.setText(R.id.tv_reply, mContext.getString(R.string.reply_count, item.commentNum))

        // The reply button shows only for a top-level comment that has at least one reply and is
        // not yet fully loaded.
        helper.setGone(
            R.id.tv_reply,
            item.commentNum > 0 && !item.isLoadComplete && !isInnerComment
        )
        helper.addOnClickListener(R.id.tv_reply)
        helper.addOnClickListener(R.id.ll_report)

        val tvContent = helper.getView<TextView>(R.id.tv_text)
        if (isInnerComment) {

            if (item.beNickName == null || item.beNickName!!.isEmpty()) {
                tvContent.text = item.content
            } else {
                val fullText = "回复 ${item.beNickName}:${item.content}"
                val spannableString = SpannableStringBuilder(fullText)
                val primaryColor = getResColor(R.color.colorPrimary)
                val start = 3 // 回复 后面
                // For beNickName "Amy" the text is "回复 Amy:hi" and the span covers indices 3 to 6,
                // exactly the name.
                val end = start + item.beNickName!!.length

                spannableString.setSpan(
                    ForegroundColorSpan(primaryColor),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvContent.text = spannableString
            }

        } else {
            tvContent.text = item.content
        }

        // The built text, including any color span, is read back from the view and passed through
        // setRichText.
        MentionTopicHelper.setRichText(tvContent, tvContent.text, false)
        helper.setGone(R.id.tv_praise, !isInnerComment)
    }

}
