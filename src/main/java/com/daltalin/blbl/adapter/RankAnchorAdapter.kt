/*
 * Binds ranked anchor rows with name, heat amount formatted by showBigNum, avatar and online
 * status text.
 */
package com.daltalin.blbl.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.model.RankUserModel
import com.daltalin.blbl.other.loadAvatar
import com.daltalin.blbl.other.showBigNum
import app.callorder.MentionTopicHelper

class RankAnchorAdapter(list: List<RankUserModel>) :
    BaseQuickAdapter<RankUserModel, BaseViewHolder>(R.layout.item_rank_anchor, list) {

    override fun convert(helper: BaseViewHolder, item: RankUserModel) {
        helper.setText(R.id.tv_user_name, item.nickName)
        // Rank text is the layout position plus 4, so the first row reads 4 and the third reads 6.
        helper.setText(R.id.tv_rank, "${helper.layoutPosition + 4}")
        helper.setText(R.id.tv_heat, item.amount.showBigNum())
        helper.getView<ImageView>(R.id.iv_avatar).loadAvatar(item.avatar)
        helper.getView<TextView>(R.id.tv_status)
            .apply { MentionTopicHelper.setStatusText(this, item.onlineStatus) }

    }

}
