/*
 * Binds one income bill row: its time, the amount with a plus sign, and a memo worded by typeCode.
 * Any type code not listed leaves the memo blank.
 */
package com.daltalin.blbl.ui.fragment

import app.ui.misc.BillListFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.model.BillModel
import com.daltalin.blbl.utils.DateUtil

class IncomeListAdapter(
    fragment: BillListFragment,
    layoutResId: Int,
    data: MutableList<BillModel>
) : BaseQuickAdapter<BillModel, BaseViewHolder>(
    layoutResId,
    data
) {
    override fun convert(helper: BaseViewHolder, item: BillModel?) {
        // item!! throws if a null row reaches the adapter, so data must hold no nulls.
        helper.setText(R.id.income_list_time, item!!.createTime)
        helper.setText(R.id.income_list_amount, "+"+item.amount.toString())
        var memo = ""
        // Gift rows name the other user, the gift and the count; audio and video orders show the
        // user, the bill memo and a formatted talkTime.
        when(item.typeCode){
            "room_out_order_gift","room_order_gift"-> memo =  item.beUserName+" 送来 【"+item.giftName+"】x"+item.number+" "
            "order_audio","order_video"->{
                // talkTime is multiplied by 1000 as a Long before formatting, so a talkTime of 90
                // passes 90000 to DateUtil.
                memo = "与 "+item.beUserName +"【"+item.memo+"】 "+DateUtil.get000Time(item.talkTime*1000L)
            }
            "order_open_vip"->{
                memo = "【开通会员】"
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
