/*
 * Binds one spending bill row: its time, the amount with a minus sign, and a memo worded by
 * typeCode. Any type code not listed leaves the memo blank.
 */
package com.daltalin.blbl.ui.fragment

import app.ui.misc.SpendListFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.model.BillModel
import com.daltalin.blbl.utils.DateUtil

class SpendListAdapter(
    fragment: SpendListFragment,
    layoutResId: Int,
    data: MutableList<BillModel>
) : BaseQuickAdapter<BillModel, BaseViewHolder>(
    layoutResId,
    data
) {
    override fun convert(helper: BaseViewHolder, item: BillModel?) {
        // item!! throws if a null row reaches the adapter.
        helper.setText(R.id.income_list_time, item!!.createTime)
        helper.setText(R.id.income_list_amount, "-"+item.amount.toString())
        var memo = ""
        when(item.typeCode){
            "room_out_order_gift","room_order_gift"-> memo =  StringBuilder("送出  【").append(item.giftName).append("】x").append(item.number).append(" 给 ").append(item.beUserName).toString()
            "order_audio","order_video"->{
                // talkTime is multiplied by 1000 as a Long before DateUtil formats it, so a
                // talkTime of 90 becomes 90000.
                memo = "与 "+item.beUserName +"【"+item.memo+"】 "+DateUtil.get000Time(item.talkTime*1000L)
            }
            "order_open_vip"->{
                // VIP rows show the bill's own memo inside the brackets, unlike the fixed label in
                // the income list.
                memo = StringBuilder("开通  【").append(item.memo).append("】").toString()
            }
            "order_invite_user"->{
                memo = "【邀请用户】"
            }
            "order_invite_recharge_user"->{
                memo = "【邀请用户的充值】"
            }
        }
        helper.setText(R.id.income_list_memo,memo)
    }
}
