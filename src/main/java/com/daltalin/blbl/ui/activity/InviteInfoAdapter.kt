/*
 * Binds each invite record's nickname and id into a list row, draws both texts in the blue color
 * and stripes the rows by their position.
 */
package com.daltalin.blbl.ui.activity

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.model.AnliModel
import com.daltalin.blbl.model.AnliModel.UserInviteInfoVosBean
import com.daltalin.blbl.other.getResColor

class InviteInfoAdapter(
    model: AnliModel,
    layout: Int,
    list: List<UserInviteInfoVosBean>
) : BaseQuickAdapter<UserInviteInfoVosBean, BaseViewHolder>
    (layout, list) {
    override fun convert(holder: BaseViewHolder, item: UserInviteInfoVosBean) {
        holder.setText(R.id.tv_name, item.nickName)
        holder.setText(R.id.tv_id, item
            .id.toString())
        holder.setTextColor(R.id.tv_name, getResColor(R.color.color_blue))
        holder.setTextColor(R.id.tv_id, getResColor(R.color.color_blue))
        // Rows at positions 0, 2 and 4 get a white background and rows at 1, 3 and 5 get the
        // tinted color, so neighboring rows always differ.
        if (holder.layoutPosition % 2 == 0)
            holder.setBackgroundColor(R.id.layout_item, Color.WHITE)
        else
            holder.setBackgroundColor(R.id.layout_item, Color.parseColor("#FFFFF2F6"))
    }
}
