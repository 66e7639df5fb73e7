/*
 * Lists hot-search anchors by nickname, each with a 1-based rank number colored by its position.
 */
package com.daltalin.blbl.ui.fragment

import app.ui.misc.SearchFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.model.AnchorDetailModel
import com.daltalin.blbl.other.getResColor

class SearchHotAdapter(
    fragment: SearchFragment,
    layoutResId: Int,
    data: MutableList<AnchorDetailModel>
) : BaseQuickAdapter<AnchorDetailModel, BaseViewHolder>(
    layoutResId,
    data
) {
    override fun convert(helper: BaseViewHolder, item: AnchorDetailModel?) {
        helper.setText(R.id.tv_name, item!!.nickName)
        // adapterPosition is zero-based, so the first row shows rank 1.
        val pos = helper.adapterPosition+1
        helper.setText(R.id.tv_rank_num, pos.toString())
        // Ranks 1 to 4 are red and rank 5 onward gray: adapterPosition 3 gives rank 4 in red, and
        // adapterPosition 4 gives rank 5 in gray.
        helper.setTextColor(R.id.tv_rank_num,getResColor(if(pos<5) R.color.red_ff5987 else R.color.gray_999999))
    }

}
