/*
 * View holder for order chat messages. It is drawn as a middle item, both side backgrounds return
 * 0, and its layout comes from im_order_view.
 */
package com.daltalin.blbl.im.custom.order

import com.daltalin.blbl.R
import com.daltalin.blbl.other.setGone
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter

class MsgViewHolderOrder(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    MsgViewHolderBase(adapter) {


    override fun inflateContentView() {

    }

    override fun bindContentView() {
        // Runs on every bind before the cast, so the time label call happens even when the
        // attachment is not an OrderAttachment.
        timeTextView.setGone(false)
        val attachment = message.attachment as OrderAttachment
    }

    override fun getContentResId(): Int {
        return R.layout.im_order_view
    }


    override fun leftBackground(): Int {
        return 0
    }

    override fun rightBackground(): Int {
        return 0
    }

    override fun isMiddleItem(): Boolean {
        return true
    }
}
