/*
 * Binds topic rows with name, read and discussion counts, and a cover image or a letter
 * placeholder. When showRank is true, each row also gets a rank marker.
 */
package com.daltalin.blbl.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.model.TopicListModel
import com.daltalin.blbl.other.loadUrl
import com.daltalin.blbl.other.showBigNum

class TopicAdapter(list: List<TopicListModel>, val showRank: Boolean) :
    BaseQuickAdapter<TopicListModel, BaseViewHolder>(R.layout.item_topic, list) {


    override fun convert(holder: BaseViewHolder, item: TopicListModel) {
        holder.setText(R.id.tv_topic, item.topicName)
        holder.setText(R.id.tv_read, item.readNum.showBigNum())
        holder.setText(R.id.tv_talk, item.discussNum.showBigNum())
        val ivCover = holder.getView<ImageView>(R.id.iv_img)
        if (item.coverImg.isNullOrEmpty()) {
            // without a cover, show the first letter of the topic name on a plain background
            holder.setGone(R.id.tv_cover_load, true)
            ivCover.setImageResource(R.mipmap.ic_topic_cover_bg)
            // Any '#' is stripped first, so "#travel" shows "t".
            holder.setText(R.id.tv_cover_load, "${item.topicName.replace("#", "")[0]}")
        } else {
            holder.setGone(R.id.tv_cover_load, false)
            ivCover.loadUrl(item.coverImg, R.mipmap.ic_topic_cover_default)
        }
        // Positions 0 to 2 show medal images and hide the number; from position 3 on, the number
        // shows instead, so position 4 reads "5".
        if (showRank) {
            holder.layoutPosition.let {
                holder.setGone(R.id.iv_rank, it < 3)
                holder.setGone(R.id.tv_rank_num, it > 2)
                holder.setText(R.id.tv_rank_num, "${it + 1}")
                holder.setImageResource(
                    R.id.iv_rank, when (it) {
                        0 -> R.mipmap.ic_rank_no1
                        1 -> R.mipmap.ic_rank_no2
                        2 -> R.mipmap.ic_rank_no3
                        else -> 0
                    }
                )
            }
        } else {
            // showRank is false here, so both rank views are hidden.
            holder.setGone(R.id.iv_rank, showRank)
            holder.setGone(R.id.tv_rank_num, showRank)
        }
    }

}
