/*
 * Binds invite entries to list rows, showing the nickname and id in one text color and alternating
 * row backgrounds by position.
 */
package com.daltalin.blbl.ui.activity

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.model.AnliModel
import com.daltalin.blbl.other.getResColor

class UserInviteAdapter(
    anliModel: AnliModel,
    layoutResId: Int,
    data: MutableList<Any>?
) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // Every item must be a non-null UserInviteInfoVosBean, and any other item throws here.
        val model = (item as AnliModel.UserInviteInfoVosBean?)!!
        helper.setText(R.id.tv_item_name, model.nickName)
            .setText(R.id.tv_item_num, model.id.toString())
            .setTextColor(R.id.tv_item_name, getResColor(R.color.default_text_color2))
            .setTextColor(R.id.tv_item_num, getResColor(R.color.default_text_color2))
        // Rows alternate: layoutPosition 0, 2 and 4 are white, while 1, 3 and 5 get the opaque
        // tint #FFFFF2F6.
        if (helper.layoutPosition % 2 == 0) {
            helper.setBackgroundColor(R.id.rl_statistics, Color.WHITE)
        } else {
            helper.setBackgroundColor(R.id.rl_statistics, Color.parseColor("#FFFFF2F6"))
        }
    }

}
