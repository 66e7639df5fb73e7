/*
 * Binds evaluation tags as single text labels made of the label, two spaces and its count, so
 * label "Kind" with num 5 shows "Kind  5".
 */
package com.daltalin.blbl.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.model.AnchorEvaluateVo

class UserCommentAdapter(list: List<AnchorEvaluateVo>) :
    BaseQuickAdapter<AnchorEvaluateVo, BaseViewHolder>(R.layout.item_user_comment_tag, list) {

    override fun convert(helper: BaseViewHolder, item: AnchorEvaluateVo) {
        helper.setText(R.id.tv_text, item.label + "  " + item.num)
    }

}
