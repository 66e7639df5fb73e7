/*
 * View holder for image chat messages. inflateContentView caches the ImageView with id iv, and
 * bindContentView casts the message attachment to ImgAttachment, so any other attachment type
 * throws ClassCastException.
 */
package com.daltalin.blbl.im.custom.img

import android.widget.ImageView
import com.daltalin.blbl.R
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter

class MsgViewHolderImg(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    MsgViewHolderBase(adapter) {

    var iv: ImageView? = null
    override fun inflateContentView() {
        iv = findViewById(R.id.iv)
    }

    override fun bindContentView() {

        val imgAttachment = message.attachment as ImgAttachment

    }

    override fun getContentResId(): Int {
        return R.layout.im_gift_view
    }


}
