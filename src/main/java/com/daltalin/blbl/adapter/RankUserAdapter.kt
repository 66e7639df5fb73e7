/*
 * Binds ranked user rows with name, amount and avatar, numbered the same way as RankAnchorAdapter.
 */
package com.daltalin.blbl.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.model.RankUserModel
import com.daltalin.blbl.other.loadAvatar
import com.daltalin.blbl.other.showBigNum

class RankUserAdapter(list: List<RankUserModel>) :
    BaseQuickAdapter<RankUserModel, BaseViewHolder>(R.layout.item_rank_user, list) {

    override fun convert(helper: BaseViewHolder, item: RankUserModel) {
        helper.setText(R.id.tv_user_name, item.nickName)
        // Row position 0 shows rank 4, position 1 shows 5, and so on.
        helper.setText(R.id.tv_rank, "${helper.layoutPosition + 4}")
        helper.setText(R.id.tv_hot, item.amount.showBigNum())
        helper.getView<ImageView>(R.id.iv_avatar).loadAvatar(item.avatar)
    }

}
