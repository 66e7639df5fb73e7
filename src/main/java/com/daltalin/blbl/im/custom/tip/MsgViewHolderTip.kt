/*
 * Shows a tip message as a middle item. inflateContentView caches mTvTip, bindContentView copies
 * the TipAttachment's content into it, and both side backgrounds return 0.
 */
package com.daltalin.blbl.im.custom.tip

import android.widget.TextView
import com.daltalin.blbl.R
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter

class MsgViewHolderTip(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    MsgViewHolderBase(adapter) {


    var mTvTip: TextView? = null
    override fun inflateContentView() {
        mTvTip = findViewById(R.id.mTvTip)
    }

    override fun bindContentView() {

        // Requires a TipAttachment. Because each bind overwrites the text, a recycled holder does
        // not keep an older tip's content.
        val attachment = message.attachment as TipAttachment
        mTvTip?.text = attachment.content
    }

    override fun getContentResId(): Int {
        return R.layout.im_tip_view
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
